/*
 * Times Polygon.isPointWithin with its cache off and on, over three generated sets of 100000
 * points: inside the shape, outside it, and spread across 0..999 on both axes. testTimeSemCache
 * builds one polygon and the three lists once, then switches setCache between runs so every timing
 * reuses the same points. TesteTime loops over a list for about 20 seconds and returns the mean
 * milliseconds per call, which ImprimirNumeroFormatado turns into text.
 */
package Teste;

import JalraVo.CtxCoordinate;
import JalraVo.Polygon;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;

/**
 * Timing benchmark for Polygon.isPointWithin over lists of 100000 points. It prints averages and
 * asserts nothing; an exception fails it.
 */
public class TestandoPontos 
{	
	/**
	 * Runs TesteTime six times at 20 seconds or more each, so the test takes over two minutes.
	 */
	@Test
	public void testTimeSemCache()
	{
		try 
		{
			boolean retangular = false;
			// With retangular false the polygon is the irregular hexagon, and the same flag makes
			// GerarPontosInternos pick points inside that hexagon.
			Polygon polygonTeste = this.GerarPoligonoPrincipal(retangular);
			// The first two runs, on internal and external points, measure with the cache off.
			polygonTeste.setCache(false, 15000);
			List<CtxCoordinate> listaPontosInternos = this.GerarPontosInternos(retangular);
			List<CtxCoordinate> listaPontosExternos = this.GerarPontosExternos();
			List<CtxCoordinate> listaPontosAleatorios = this.GerarPontosAleatorios();
			
			float mediaTempo;			
			
			/////////////////////////////////////////////////////////////////////////////////////////////
			// Pontos Internos
			
			System.out.println("Tempo de teste dos pontos Internos sem cache - Poligono retangular: " + retangular); 
			
			mediaTempo = TesteTime(polygonTeste, listaPontosInternos);
			System.out.println("Tempo m\u00c3\u00a9dio:" + ImprimirNumeroFormatado(mediaTempo));			
			
			/////////////////////////////////////////////////////////////////////////////////////////////
			// Pontos externos
			
			System.out.println("Tempo de teste dos pontos Externos sem cache - Poligono retangular: " + retangular); 
			
			mediaTempo = TesteTime(polygonTeste, listaPontosExternos);
			System.out.println("Tempo m\u00c3\u00a9dio:" + ImprimirNumeroFormatado(mediaTempo));
			
			/////////////////////////////////////////////////////////////////////////////////////////////
			// Pontos Internos com Cache
			
			polygonTeste.setCache(true, 15000);
			System.out.println("Tempo de teste dos pontos Internos com cache - Poligono retangular: " + retangular); 
			
			mediaTempo = TesteTime(polygonTeste, listaPontosInternos);
			System.out.println("Tempo m\u00c3\u00a9dio:" + ImprimirNumeroFormatado(mediaTempo));
			
			/////////////////////////////////////////////////////////////////////////////////////////////
			// Pontos externos com Cache
			
			polygonTeste.setCache(true, 15000);
			// The setCache call just above repeats the setting left by the internal run.
			System.out.println("Tempo de teste dos pontos Externos com cache - Poligono retangular: " + retangular); 
			
			mediaTempo = TesteTime(polygonTeste, listaPontosExternos);
			System.out.println("Tempo m\u00c3\u00a9dio:" + ImprimirNumeroFormatado(mediaTempo));
			
			/////////////////////////////////////////////////////////////////////////////////////////////
			// Pontos aleatorios sem Cache
			
			polygonTeste.setCache(false, 15000);
			System.out.println("Tempo de teste dos pontos Aleat\u00c3\u00b3rios sem cache - Poligono retangular: " + retangular); 
			
			mediaTempo = TesteTime(polygonTeste, listaPontosAleatorios);
			System.out.println("Tempo m\u00c3\u00a9dio:" + ImprimirNumeroFormatado(mediaTempo));
			
			/////////////////////////////////////////////////////////////////////////////////////////////
			// Pontos aleatorios com Cache
			
			polygonTeste.setCache(true, 15000);
			System.out.println("Tempo de teste dos pontos Aleat\u00c3\u00b3rios com cache - Poligono retangular: " + retangular); 
			
			mediaTempo = TesteTime(polygonTeste, listaPontosAleatorios);
			System.out.println("Tempo m\u00c3\u00a9dio:" + ImprimirNumeroFormatado(mediaTempo));
		}
		catch(Exception e)
		{
			// Exceptions are printed, then fail the test.
			e.printStackTrace();
			throw new AssertionError(e);
		}
	}	
	
	/**
	 * The polygon is the 0..500 square, while GerarPontosInternos(false) yields x in 71..200 and y
	 * in 71..149, so every point still lies inside the square.
	 */
	public void testTempoPontoInternoCache() throws Exception
	{		
		Polygon polygonTeste = this.GerarPoligonoPrincipal(true);
		polygonTeste.setCache(false, 15000);
		List<CtxCoordinate> listaPontosInternos = this.GerarPontosInternos(false);
		
		System.out.println("Tempo de teste dos pontos Internos sem cache"); 
		float mediaTempo = TesteTime(polygonTeste, listaPontosInternos);
		// Prints the raw float average, without ImprimirNumeroFormatado.
		System.out.println("Tempo m\u00c3\u00a9dio:" + mediaTempo);
		
		System.out.println("Tempo de teste dos pontos Internos com cache"); 
		polygonTeste.setCache(true, 15000);
		mediaTempo = TesteTime(polygonTeste, listaPontosInternos);
		System.out.println("Tempo m\u00c3\u00a9dio:" + mediaTempo);
	}
	
	private float TesteTime(Polygon polygon, List<CtxCoordinate> listaPontos) throws Exception
	{	
		// Counts one per point, so each pass over 100000 points adds 100000.
		long iterations = 0;		
		
		long startTime = System.currentTimeMillis();
		// The clock is read only between full passes, so a run lasts at least 20 seconds and
		// iterations is always a whole multiple of the list size.
		while (System.currentTimeMillis() - startTime < 20*1000) 
		{        
		    for (CtxCoordinate ctxCoordinate : listaPontos)
		    {
		    	polygon.isPointWithin(ctxCoordinate);
		    	iterations++;
		    }
		}
		// Elapsed time includes the final pass's overshoot past 20 seconds, which keeps it matched
		// to the iterations counted.
		long finishTime = System.currentTimeMillis() - startTime;
		
		// The long count widens to float for formatting, and above 16777216 a float can't hold
		// every integer, so large counts may print rounded.
		System.out.println("Total de itera\u00c3\u00a7\u00c3\u00b5es: " + ImprimirNumeroFormatado(iterations));
		// Average milliseconds per counted iteration. For example, 20000 ms over 40,000,000
		// iterations gives 0.0005.
		return (float)finishTime/iterations;		
	}
	
	/**
	 * Both shapes are closed rings whose first vertex is repeated as the last.
	 */
	private Polygon GerarPoligonoPrincipal(boolean retangular)
	{	
		ArrayList<CtxCoordinate> listaCoordenadasMaster = new ArrayList<CtxCoordinate>(); 
		
		if(retangular)
		{
			//Poligono retangular
			listaCoordenadasMaster.add(new CtxCoordinate(0, 0));
			listaCoordenadasMaster.add(new CtxCoordinate(0, 500));
			listaCoordenadasMaster.add(new CtxCoordinate(500, 500));
			listaCoordenadasMaster.add(new CtxCoordinate(500, 0));
			listaCoordenadasMaster.add(new CtxCoordinate(0, 0));
			
			return new Polygon(listaCoordenadasMaster);
		}
		
		// Desenho de um poligno NÃO regular		
		listaCoordenadasMaster.add(new CtxCoordinate(30, 260));
		listaCoordenadasMaster.add(new CtxCoordinate(130, 350));
		listaCoordenadasMaster.add(new CtxCoordinate(250, 330));
		listaCoordenadasMaster.add(new CtxCoordinate(320, 180));
		listaCoordenadasMaster.add(new CtxCoordinate(250, 50));
		listaCoordenadasMaster.add(new CtxCoordinate(70, 60));
		listaCoordenadasMaster.add(new CtxCoordinate(30, 260));
		
		return new Polygon(listaCoordenadasMaster);
	}
		
	private List<CtxCoordinate> GerarPontosInternos(boolean retangular)
	{
		Random rdn = new Random();
		
		ArrayList<CtxCoordinate> list = new ArrayList<CtxCoordinate>(100000);
		
		int x, y;
		
		if(retangular)
		{
			for(int i = 0; i < 100000; i++)
			{
				// nextInt(500) + 1 gives 1..500, so a coordinate can be 500 and land on the
				// square's edge.
				x = rdn.nextInt(500) + 1;
				y = rdn.nextInt(500) + 1;
				
				list.add(new CtxCoordinate(x, y));
			}
			
			return list;
		}
		
		for(int i = 0; i < 100000; i++)
		{
			// x is 71..200 and y is 71..149; this box sits inside the hexagon, whose left edge
			// runs from (70,60) to (30,260) and whose bottom edge runs from (70,60) to (250,50).
			x = rdn.nextInt(130) + 71;
			y = rdn.nextInt(79) + 71;
			
			list.add(new CtxCoordinate(x, y));
		}
		
		return list;
	}
	
	private List<CtxCoordinate> GerarPontosExternos()
	{
		Random rdn = new Random();
		
		int x, y; 
		
		ArrayList<CtxCoordinate> list = new ArrayList<CtxCoordinate>(100000);
		
		for(int i = 0; i < 100000; i++)
		{
			// Each axis gets 500..999, past the hexagon's largest x of 320 and largest y of 350,
			// so no point falls inside it.
			x = rdn.nextInt(500) + 500;
			y = rdn.nextInt(500) + 500;
			
			list.add(new CtxCoordinate(x, y));
		}
		
		return list;
	}
	
	private List<CtxCoordinate> GerarPontosAleatorios()
	{
		Random rdn = new Random();
		
		int x, y; 
		
		ArrayList<CtxCoordinate> list = new ArrayList<CtxCoordinate>(100000);
		
		for(int i = 0; i < 100000; i++)
		{
			// 0..999 on both axes covers the hexagon and the space around it, so the list mixes
			// inside and outside points.
			x = rdn.nextInt(1000);
			y = rdn.nextInt(1000);
			
			list.add(new CtxCoordinate(x, y));
		}
		
		return list;
	}
	
	private String ImprimirNumeroFormatado(float numero)
	{
		DecimalFormat format = new DecimalFormat();
		
		DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance();
		decimalFormatSymbols.setDigit('.');			
		format.setDecimalFormatSymbols(decimalFormatSymbols);
		// Up to ten fraction digits keep tiny averages such as 0.0005 from rounding to zero, and
		// the minimum of one adds a fraction digit to whole counts.
		format.setMaximumFractionDigits(10);
		format.setMinimumFractionDigits(1);
				
		return format.format(numero);
	}
}
