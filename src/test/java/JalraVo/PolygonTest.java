/*
 * Exercises Polygon's point checks with and without its cache. It covers points inside, outside,
 * in a hole and within a distance of the border. It then checks that cached answers match computed
 * ones, that the within and within-distance checks don't answer for each other, and that an
 * expired entry is refreshed.
 */
package JalraVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class PolygonTest {

	/**
	 * Takes the numbers in x,y pairs, so an odd count of arguments throws at xy[i + 1].
	 */
	private static ArrayList<CtxCoordinate> ring(double... xy) {
		ArrayList<CtxCoordinate> list = new ArrayList<CtxCoordinate>();
		for (int i = 0; i < xy.length; i += 2) {
			list.add(new CtxCoordinate(xy[i], xy[i + 1]));
		}
		return list;
	}

	/** The ring (0,0) (0,10) (10,10) (10,5): its lower edge runs from (10,5) to (0,0). */
	private static Polygon wedge() {
		return new Polygon(ring(0, 0, 0, 10, 10, 10, 10, 5, 0, 0));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void answersInsideOutsideAndInTheHole() throws Exception {
		// The second ring is a hole, so (50,50) is expected to be neither within nor joined to the
		// polygon. The point (105,50) is 5 to the right of the edge x=100, which puts it within 6
		// but not within 4.
		Polygon polygon = new Polygon(ring(0, 0, 0, 100, 100, 100, 100, 0, 0, 0),
				ring(40, 40, 40, 60, 60, 60, 60, 40, 40, 40));
		assertTrue(polygon.isPointWithin(new CtxCoordinate(10, 10)));
		assertFalse(polygon.isPointWithin(new CtxCoordinate(150, 10)));
		assertFalse(polygon.isPointWithin(new CtxCoordinate(50, 50)));
		assertTrue(polygon.isPointDisjoint(new CtxCoordinate(50, 50)));
		assertTrue(polygon.isPointWithinDistance(new CtxCoordinate(105, 50), 6));
		assertFalse(polygon.isPointWithinDistance(new CtxCoordinate(105, 50), 4));
	}

	@Test
	public void cacheAnswersAsWithoutIt() throws Exception {
		Polygon polygon = wedge();
		polygon.setCache(true, 15000);
		// The lower edge is y = x/2, which at x=4 gives y=2. So (4,2.1) lies above the edge and
		// inside, and (4,1.9) lies below it and outside. (4,1.0) is |4−2·1|/√5 ≈ 0.89 from the
		// edge, which is more than 0.5.
		assertTrue(polygon.isPointWithin(new CtxCoordinate(4, 2.1)));
		assertFalse(polygon.isPointWithin(new CtxCoordinate(4, 1.9)));
		assertTrue(polygon.isPointWithin(new CtxCoordinate(4, 2.1)));
		assertFalse(polygon.isPointWithinDistance(new CtxCoordinate(4, 1.0), 0.5));
		assertEquals(1, polygon.getQuadtreeObjects().size());
	}

	@Test
	public void aPointCachedWithinDistanceIsNotWithin() throws Exception {
		Polygon polygon = wedge();
		polygon.setCache(true, 15000);
		CtxCoordinate point = new CtxCoordinate(4, 1.9);
		// (4,1.9) is 0.2/√5 ≈ 0.09 from the edge, so it is within 0.5 yet outside the polygon. An
		// entry cached by the distance check must therefore not answer the within check.
		assertTrue(polygon.isPointWithinDistance(point, 0.5));
		assertFalse(polygon.isPointWithin(point));
	}

	@Test
	public void expiredEntryIsComputedAgain() throws Exception {
		Polygon polygon = wedge();
		// With a 30 ms time to live, the 60 ms sleep lets the first entry expire. The test then
		// expects a single entry that is valid again, which holds only while the last assertion
		// runs within 30 ms of the second call.
		polygon.setCache(true, 30);
		CtxCoordinate point = new CtxCoordinate(4, 8);
		assertTrue(polygon.isPointWithin(point));
		Thread.sleep(60);
		assertTrue(polygon.isPointWithin(point));
		assertEquals(1, polygon.getQuadtreeObjects().size());
		assertTrue(((CacheData) polygon.getQuadtreeObjects().queryAll().get(0)).Cached());
	}
}
