package JalraVo;

/***
 * 
 * CacheData class. A point kept in the quadtree cache of a Polygon, with the time it was
 * cached and its time to live
 *
 */
public class CacheData {

	// Coordinate of the cached point
	private CtxCoordinate coordinate;
	// Time (ms) when the point was cached
	private long cacheTime;
	// Time to live (ms) of the cached point
	private long tempoVida;
	// Distance of the isWithinDistance check that cached the point, -1.0 for the within check
	private double distance;

	public CtxCoordinate getCoordinate() {
		return coordinate;
	}

	public void setCoordinate(CtxCoordinate coordinate) {
		this.coordinate = coordinate;
	}

	public void setCacheTime(long cacheTime) {
		this.cacheTime = cacheTime;
	}

	public void setTempoVida(long tempoVida) {
		this.tempoVida = tempoVida;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	/***
	 * Method that checks if the cached point is still valid
	 * @return true while the point is younger than its time to live
	 */
	public boolean Cached() {
		// Valid while less than tempoVida ms have passed. Cached at 1000 with tempoVida 30, it is
		// valid up to 1029 and stale from 1030; a tempoVida of 0 or less is never valid.
		return System.currentTimeMillis() - cacheTime < tempoVida;
	}
}
