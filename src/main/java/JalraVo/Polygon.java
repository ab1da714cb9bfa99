package JalraVo;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.impl.CoordinateArraySequence;
import com.vividsolutions.jts.index.quadtree.Quadtree;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a JTS polygon that is built once, in the constructor. Replacing the coordinate list later
 * through setArrayCoordinate does not rebuild it. Only isPointWithin and isPointWithinDistance use
 * the point cache.
 */
public class Polygon {

	// Master Factory to generate the geometric operation
	static GeometryFactory factory = new GeometryFactory();
	// Create a Coordinate Array to host the values
	private ArrayList<CtxCoordinate> arrayCoordinate = null;
	// Hole list to test
	private ArrayList<CtxCoordinate>[] boundaryCoordinate = null;
	// Polygon Object to Local Data
	private com.vividsolutions.jts.geom.Polygon polygon = null;
	// QuadTree object
	private Quadtree quadtreePoints = null;
	// Time alive of points saved in cache
	private long timetoCache;
	// Flag to determine if the sent data are cached or not
	private boolean isCache = false;

	
	/***
	 * Method that gets the time of the elements that are stored in the cache
	 * @return
	 */
	public long getTimetoCache() {
		return timetoCache;
	}

	/***
	 * Method that sets the time of the elements that are stored in the cache
	 * @param timetoCache
	 */
	public void setTimetoCache(long timetoCache) {
		this.timetoCache = timetoCache;
	}

	/***
	 * Method that gets the reference of the quadtree data structure
	 * @return
	 */
	public Quadtree getQuadtreeObjects() {
		return quadtreePoints;
	}

	/**
	 * Method that sets a reference to the quadtree data structure
	 * 
	 * @param quadtreeObjects
	 */
	public void setQuadtreeObjects(Quadtree quadtreeObjects) {
		quadtreePoints = quadtreeObjects;
	}

	/***
	 * Method that turns on cache and defines the value of time to live.
	 * Has no effect if the polygon is a rectangle.
	 * 
	 * @param isCache
	 * @param timetoCache
	 */
	public void setCache(boolean isCache, long timetoCache) {
		// For a rectangle nothing changes, so isCache stays false and no quadtree is made. For any
		// other shape, setCache(false, ...) still creates the quadtree.
		if (!polygon.isRectangle()) {
			this.isCache = isCache;
			this.timetoCache = timetoCache;  
			//Create the quadtree only if there is need
			if (quadtreePoints == null) {
				quadtreePoints = new Quadtree();
			}
		}
	}

	/***
	 * Method for getting the list of coordinates
	 * @return
	 */
	public ArrayList<CtxCoordinate> getArrayCoordinate() {
		return arrayCoordinate;
	}
	/***
	 * Method that sets the list of coordinates
	 * @param arrayCoordinate
	 */
	
	public void setArrayCoordinate(ArrayList<CtxCoordinate> arrayCoordinate) {
		this.arrayCoordinate = arrayCoordinate;
	}

	/***
	 * Method that return a reference to the object of polygon
	 * @return
	 */
	public com.vividsolutions.jts.geom.Polygon GetData() {
		return polygon;
	}
	/***
	 * Constructor that instantiates the polygons with holes
	 * @param arrayCoordinate
	 */
	public Polygon(ArrayList<CtxCoordinate> arrayCoordinate,ArrayList<CtxCoordinate>... boundaryCoordinate) {
		// The lists are kept by reference, not copied.
		this.arrayCoordinate = arrayCoordinate;
		this.boundaryCoordinate = boundaryCoordinate;
		// Every non-empty ring must be closed (first point equal to last) and have at least 4
		// points, or the JTS LinearRing constructor throws.
		CreatePolygon();		
	}
	/***
	 * Constructor that instantiates the polygons without holes
	 * @param arrayCoordinate
	 */
	public Polygon(ArrayList<CtxCoordinate> arrayCoordinate) {
		this.arrayCoordinate = arrayCoordinate;
		this.boundaryCoordinate = null;
		CreatePolygon();		
	}

	/***
	 * Method that checks if a point is entirely at the polygon.
	 * Control flow: If used the Point Cache or not. If there is no cache needed, 
	 * 		it is used the own method of the API. Otherwise, the method isInCache is called. 
	 * @param point
	 * @return
	 */
	public boolean isPointWithin(CtxCoordinate point) throws Exception{

		Point p = CreatePoint(point);
		if (isCache){
			// -1.0 marks a plain within check. InsertaDataCache treats any distance not greater
			// than -1 the same way.
			return isInCache(point,-1.0);
		}else{
			return p.within(polygon);
		}
	}
	
	/** isPointWithinDistance Method
	 * 
	 * @param point Coordinate of the point which is being validated compared to the polygon
	 * @param distance
	 * @return return <b> true </B> if the point is within the polygon, or <b> false </B>. Otherwise.
	 */
	public boolean isPointWithinDistance(CtxCoordinate point,double distance) throws Exception{
		
		Point p = CreatePoint(point);						
		if (isCache){
			return isInCache(point,distance);
		}else{
			// Unlike within, this is also true for points on the boundary, even with distance 0.
			return p.isWithinDistance(polygon,distance);
		}		
	}

	
	/***
	 * Method that checks if a point is disjoin with the polygon 
	 * @param point
	 * @return
	 */
	public boolean isPointDisjoint(CtxCoordinate point) throws Exception{
		Point p = CreatePoint(point);		
		return p.disjoint(polygon);
	}	
	/***
	 * Method to check if the point intersects with the polygon
	 * @param point
	 * @return
	 */
	public boolean isPointIntersects(CtxCoordinate point) throws Exception{
		Point p = CreatePoint(point);		
		return p.intersects(polygon);
	}	
	
	/***
	 * Method to check if the point touches the polygon
	 * @param point
	 * @return
	 */
	public boolean isPointTouches(CtxCoordinate point) throws Exception{
		Point p = CreatePoint(point);		
		return p.touches(polygon);
	}	
	
	/***
	 * This method test if the point crosses the polygon
	 * @param point
	 * @return
	 */
	public boolean isPointCrosses(CtxCoordinate point) throws Exception{
		Point p = CreatePoint(point);		
		return p.crosses(polygon);
	}
	/***
	 * This method checks if the point contains the polygon.
	 * @param point
	 * @return
	 */
	public boolean isPointContains(CtxCoordinate point) throws Exception{
		Point p = CreatePoint(point);		
		return p.contains(polygon);
	}
	
	/***
	 * This method check if the point overlap the polygon.
	 * @param point
	 * @return
	 * @throws Exception 
	 */
	public boolean isPointOverlaps(CtxCoordinate point) throws Exception{
		Point p = CreatePoint(point);		
		return p.overlaps(polygon);
	}
	/***
	 * This method checks if the point is topologically equal to the polygon
	 * @param point
	 * @return
	 */
	public boolean isPointEquals(CtxCoordinate point) throws Exception{
		Point p = CreatePoint(point);		
		return p.equals(polygon);
	}	
	

	/** 
	 * Method isInCache
	 * 
	 * @param point
	 *            Instance of the class CtxCoordinate
	 *
	 * @param distance
	 *           Value of the isWithinDistance method call.
	 *           If it is not greater than -1 then the isWithinDistance function is not called
	 * 
	 * 
	 * @return return <b> true </B> if the point is within the polygon, or <b> false </B>. 
	 * Otherwise.
	 * 
	 * Procedure: Check if the point is contained into quadtree structure data. Otherwise, 
	 * 		execute the methods conventionally and insert into quadtree.
	 */
	private boolean isInCache(CtxCoordinate point,double distance) throws Exception {    
		// Create Point
		Point  pontoA = CreatePoint(point);
		// Create Envelop
		Envelope env1 = new Envelope(new Coordinate(point.x, point.y));
		// Check if the point is contained into quadtree
		List listPoints = quadtreePoints.query(env1);
		// The query also returns the entries of nearby points: only the point's own entry, cached
		// by a check with the same distance, answers
		CacheData cache = null;
		// The quadtree query returns every entry in the matching nodes, not exact hits, so each
		// one is filtered by 2D equality and exact distance. If several entries match, the last
		// one read wins.
		for (Object entry : listPoints) {
			CacheData data = (CacheData) entry;
			if (data.getCoordinate().equals2D(point) && data.getDistance() == distance) {
				cache = data;
			}
		}

		// isCache is always true here, because both callers check it before calling.
		if (isCache  && cache != null) {
			// With cadatro, o ponto ja existe.        	
			// Check if the element is valid
			if (cache.Cached()){
				// Cache element is valid
				return true;
			}else{
				// Remove expired element
				quadtreePoints.remove(env1, cache);
				// Executine the method conventionally			
				return InsertaDataCache(point,distance,pontoA,env1);
			}            
		}else{
			// Executine the method conventionally			
			return InsertaDataCache(point,distance,pontoA,env1);
		}
	}
	
	/** 
	 * Method InsertaDataCache
	 * 
	 * @param point Instance of the class CtxCoordinate
	 * @param distance Value of the isWithinDistance method call.
	 *                 If it is not greater than -1 then the isWithinDistance function is not called
	 * @param pontoA Point Geometry Object
	 * @param env1 Envelop Geometry Object
	 * @return return <b> true </B> if the point is within the polygon, or <b> false </B>. 
	 * Otherwise.
	 */
	private boolean InsertaDataCache(CtxCoordinate point,double distance, Point pontoA, Envelope env1) {

		boolean res = false;

		// -1 itself is the sentinel. A distance such as -0.5 still goes to isWithinDistance.
		if (distance > -1){
			// Run with "Distance"
			res = pontoA.isWithinDistance(polygon,distance);
		}else{
			// Run with out "Distance"
			res = pontoA.within(polygon);
		}
		
		// Only true results are stored, so a valid cache hit can answer true directly. Points
		// outside the polygon are computed again on every call.
		if (res) {
			// Success. Create cache Object and insert into Quadtree
			CacheData data = CreateCacheData(point);
			// The distance is stored so that checks with different distances never share an entry.
			data.setDistance(distance);
			// Insert the object into quadtree
			quadtreePoints.insert(env1, data);
		}   
		return res ;
	}

	/**
	 * Method CreateCacheData
	 * 
	 * @param point
	 *            Instance of the class CtxCoordinate
	 * @return return CacheData/>.
	 */
	private CacheData CreateCacheData(CtxCoordinate point) {
		CacheData data = new CacheData();
		// Each entry holds its own creation time and the time to live in force when it was stored.
		// A later setTimetoCache does not change entries already stored.
		data.setCacheTime(System.currentTimeMillis());
		data.setCoordinate(point);
		data.setTempoVida(timetoCache);
		return data;
	}
	/***
	 * This method generates a point from the Coordinate received
	 * @param point
	 * @return
	 */
	private Point CreatePoint(CtxCoordinate point){
		// CtxCoordinate is a Coordinate, so it goes straight into the one-element sequence that
		// backs the Point.
		Coordinate[] co = new Coordinate[] {point};
		CoordinateArraySequence coordnateSeq = new CoordinateArraySequence(co);

		return new Point(coordnateSeq, factory); 
	}
	
	/***
	 * Method that creates a polygon 
	 */
	private void CreatePolygon() {
		// Create Coordinate Array of the External Ring class com.vividsolutions.jts.geom.LinearRing
		Coordinate[] arrayCoordinate = new Coordinate[this.arrayCoordinate.size()];
		this.arrayCoordinate.toArray(arrayCoordinate);
	
		CoordinateArraySequence coordnateSeqShel = new CoordinateArraySequence(arrayCoordinate);
		// Create Object LinearRing as the external Ring
		LinearRing linearRingMaster = new LinearRing(coordnateSeqShel, factory);
		// Create the LinearRings of the Holes
		if (boundaryCoordinate != null){

			LinearRing[] linearRingsHold = new LinearRing[boundaryCoordinate.length] ;
			int cont = 0;
			// Holes keep the order of the constructor arguments.
			for (ArrayList<CtxCoordinate> coordinate : boundaryCoordinate) {  
				Coordinate[] arrayHold = new Coordinate[coordinate.size()];
				coordinate.toArray(arrayHold);
				CoordinateArraySequence coordinateSeqHold = new CoordinateArraySequence(arrayHold);
				linearRingsHold[cont] = new LinearRing(coordinateSeqHold, factory);
				cont++;
			}
	
			polygon = new com.vividsolutions.jts.geom.Polygon(linearRingMaster, linearRingsHold, factory);
		}else{
			
			// A null hole array gives a polygon with no holes.
			polygon = new com.vividsolutions.jts.geom.Polygon(linearRingMaster, null, factory);
		}
	}
}
