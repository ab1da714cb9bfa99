package JalraVo;

import com.vividsolutions.jts.geom.Coordinate;

/***
 * 
 * CtxCoordinate class. Represents a Coordinate containing X and Y values data
 *
 */
public class CtxCoordinate extends Coordinate{

	/**
	 * UID to use
	 */
	private static final long serialVersionUID = 7565047481605368737L;
	
	/**
	 * Constructor
	 * @param valueX
	 * @param valueY
	 */
	public CtxCoordinate(double valueX, double valueY) {
		// Passes only x and y to the JTS Coordinate, so z stays unset (NaN).
		super(valueX, valueY);
	}
}
