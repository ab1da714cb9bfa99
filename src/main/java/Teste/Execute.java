/*
 * Builds two polygons with holes, prints how their JTS geometries relate in both directions, then
 * times Polygon.isPointWithin on random points. The first timed run has the point cache off; the
 * second uses freshly built polygons with it on. Each timed run queries polygonA with a
 * million-point list for about thirty seconds, then prints the mean milliseconds per call and the
 * call count.
 */
package Teste;

import JalraVo.CtxCoordinate;
import JalraVo.Polygon;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Execute {
	
	
	/**
	 * @param args
	 */
	public static void main(String[] args) throws Exception{
		
		
		Polygon polygonA = GerarPoligonoA() ;
		Polygon polygonB = GerarPoligonoB() ;
		
		testeOperacoes(polygonA, polygonB);		
		
		System.out.println("\nCalculando m\u00c3\u00a9dia do tempo de consulta no poligono sem cache...");
		testeCache(false,polygonA, polygonB);

		//Recreate the polygons for the cached run
		polygonA = GerarPoligonoA() ;
		polygonB = GerarPoligonoB() ;
		
		System.out.println("\nCalculando m\u00c3\u00a9dia do tempo de consulta no poligono com cache...");
		testeCache(true,polygonA, polygonB);
		

	}
	
	private static void testeCache(boolean isCached, Polygon polygonA, Polygon polygonB) throws Exception {
		
		long startTime = System.currentTimeMillis();
		
		//Number of searches
		long iterations = 0;		
		
		
		// Coordinates lie on an integer grid of 100 by 700, so a million points hold at most
		// 70,000 distinct values and many repeat, which is what produces the cache hits being
		// measured.
		List<CtxCoordinate> listaPontos = gerarPontosAleatorios(1000000); 
		
		//Set the timeout of cache elements
		polygonA.setCache(isCached,15000);
		// Both polygons get a 15000 ms entry lifetime, and the call takes effect because neither
		// is a rectangle; only points found inside are cached, so points outside are recomputed on
		// every call.
		polygonB.setCache(isCached,15000);
		
		// Elapsed time is checked only between full passes, so a run can end up to one pass past
		// 30000 ms; iterations counts single calls, not passes.
		while (System.currentTimeMillis() - startTime < 30000) {
			
			for (CtxCoordinate ctxCoordinate : listaPontos) {
				
				polygonA.isPointWithin(ctxCoordinate);
				iterations++;
			}
		}	
		
		long finishTime = System.currentTimeMillis() - startTime;
		
		// Float mean in ms per call, e.g. 31000 ms over 3,000,000 calls gives about 0.0103.
		float media = (float) finishTime / iterations;
		
		if (isCached){
			System.out.println("M\u00c3\u00a9dia do tempo para consultas aleat\u00c3\u00b3rias com cache (ms):" + media);
		}else{
			System.out.println("M\u00c3\u00a9dia do tempo para consultas aleat\u00c3\u00b3rias sem cache (ms):" + media);
		}
		
		System.out.println("Quantidade de Itera\u00c3\u00a7\u00c3\u00b5es: " + iterations);
	}

	private static List<CtxCoordinate> gerarPontosAleatorios(int quantidade){
	
		ArrayList<CtxCoordinate> list = new ArrayList<CtxCoordinate>(quantidade);

		// Unseeded, so each run draws a different list; nextInt(100) gives x from 0 to 99 and
		// nextInt(700) gives y from 0 to 699.
		Random rdn = new Random();
		
		 for (int i = 0; i < quantidade; i++) {
			 list.add(new CtxCoordinate(rdn.nextInt(100), rdn.nextInt(700)));
		}
		 return list;
		 
		 
	}

	/**
	 * Runs the JTS relation predicates on the underlying geometries, A against B and then B
	 * against A; within and contains swap meaning between the two blocks, while the rest answer
	 * the same both ways.
	 */
	private static void testeOperacoes(Polygon polygonA, Polygon polygonB){

		System.out.println("AB");
		System.out.println("Equals    : " + polygonA.GetData().equals(polygonB.GetData()));
		System.out.println("disjoint  : " + polygonA.GetData().disjoint(polygonB.GetData()));
		System.out.println("intersects: " + polygonA.GetData().intersects(polygonB.GetData()));
		System.out.println("touches   : " + polygonA.GetData().touches(polygonB.GetData()));
		System.out.println("crosses   : " + polygonA.GetData().crosses(polygonB.GetData()));
		System.out.println("within    : " + polygonA.GetData().within(polygonB.GetData()));
		System.out.println("contains  : " + polygonA.GetData().contains(polygonB.GetData()));
		System.out.println("overlaps  : " + polygonA.GetData().overlaps(polygonB.GetData()));
		

		System.out.println("\n");
		System.out.println("BA");
		System.out.println("Equals    : " + polygonB.GetData().equals(polygonA.GetData()));
		System.out.println("disjoint  : " + polygonB.GetData().disjoint(polygonA.GetData()));
		System.out.println("intersects: " + polygonB.GetData().intersects(polygonA.GetData()));
		System.out.println("touches   : " + polygonB.GetData().touches(polygonA.GetData()));
		System.out.println("crosses   : " + polygonB.GetData().crosses(polygonA.GetData()));  
		System.out.println("within    : " + polygonB.GetData().within(polygonA.GetData()));
		System.out.println("contains  : " + polygonB.GetData().contains(polygonA.GetData()));
		System.out.println("overlaps  : " + polygonB.GetData().overlaps(polygonA.GetData()));
	}
	
	/**
	 * The shell repeats its first coordinate (30,260) at the end because a JTS LinearRing must be
	 * closed; the hole list is closed the same way and passed as the single varargs hole.
	 */
	private static Polygon GerarPoligonoA() {

		//LinearRing
		ArrayList<CtxCoordinate> listaCoordenadasMaster = new ArrayList<CtxCoordinate>();
		listaCoordenadasMaster.add(new CtxCoordinate(30, 260));
		listaCoordenadasMaster.add(new CtxCoordinate(130, 350));
		listaCoordenadasMaster.add(new CtxCoordinate(250, 330));
		listaCoordenadasMaster.add(new CtxCoordinate(320, 180));
		listaCoordenadasMaster.add(new CtxCoordinate(250, 50));
		listaCoordenadasMaster.add(new CtxCoordinate(70, 60));
		listaCoordenadasMaster.add(new CtxCoordinate(30, 260));

		//LinearRing of hole
		ArrayList<CtxCoordinate> listaCoordenadasEscravo = new ArrayList<CtxCoordinate>();
		listaCoordenadasEscravo.add(new CtxCoordinate(140, 260));
		listaCoordenadasEscravo.add(new CtxCoordinate(110, 150));
		listaCoordenadasEscravo.add(new CtxCoordinate(230, 210));
		listaCoordenadasEscravo.add(new CtxCoordinate(140, 210));
		listaCoordenadasEscravo.add(new CtxCoordinate(140, 260));

		
		return new Polygon(listaCoordenadasMaster,listaCoordenadasEscravo);
	}

	/**
	 * Same layout as polygon A: a closed shell of seven distinct vertices and one closed hole of
	 * five, handed to the varargs constructor.
	 */
	private static Polygon GerarPoligonoB() {
		
		ArrayList<CtxCoordinate> listaCoordenadasMaster = new ArrayList<CtxCoordinate>();
		listaCoordenadasMaster.add(new CtxCoordinate(210, 390));
		listaCoordenadasMaster.add(new CtxCoordinate(180, 290));
		listaCoordenadasMaster.add(new CtxCoordinate(170, 210));
		listaCoordenadasMaster.add(new CtxCoordinate(190, 140));
		listaCoordenadasMaster.add(new CtxCoordinate(360, 60));
		listaCoordenadasMaster.add(new CtxCoordinate(470, 220));
		listaCoordenadasMaster.add(new CtxCoordinate(440, 390));
		listaCoordenadasMaster.add(new CtxCoordinate(210, 390));


		
		//LinearRing do furo
		ArrayList<CtxCoordinate> listaCoordenadasEscravo = new ArrayList<CtxCoordinate>();
		listaCoordenadasEscravo.add(new CtxCoordinate(340, 310));
		listaCoordenadasEscravo.add(new CtxCoordinate(250, 260));
		listaCoordenadasEscravo.add(new CtxCoordinate(270, 140));
		listaCoordenadasEscravo.add(new CtxCoordinate(360, 130));
		listaCoordenadasEscravo.add(new CtxCoordinate(390, 230));
		listaCoordenadasEscravo.add(new CtxCoordinate(340, 310));
		

		
		return new Polygon(listaCoordenadasMaster,listaCoordenadasEscravo);	
	}
 
}
