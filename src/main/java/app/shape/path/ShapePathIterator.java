/*
 * Walks the points of a PathData as a java.awt PathIterator, taking x and y from the component
 * positions the shape supplies and passing them through the transform when one is given. Each
 * point gives a move-to or line-to by its segment type, except a later point that is the very same
 * array as point zero, which gives a close.
 */
package app.shape.path;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

class ShapePathIterator implements PathIterator {
	private int index = 0;
	private final PathData shape;
	private final int xIndex;
	private final int yIndex;
	private final AffineTransform transform;
	private final int windingRule;

	ShapePathIterator(PathData shape, AffineTransform transform) {
		this.shape = shape;
		// Entries 0 and 1 choose which components of each point array act as x and y.
		int[] is = shape.getCoordinateIndices();
		this.xIndex = is[0];
		this.yIndex = is[1];
		this.transform = transform;
		this.windingRule = shape.getWindingRule();
	}

	@Override
	public boolean isDone() {
		return index >= shape.getPointCount();
	}

	@Override
	public int getWindingRule() {
		return windingRule;
	}

	@Override
	public int currentSegment(double[] ds) {
		double[] ds1 = shape.getPoint(index);
		ds[0] = ds1[xIndex];
		ds[1] = ds1[yIndex];
		// returning to the first point closes the path
		if (index > 0 && ds1 == shape.getPoint(0)) {
			// 4 is SEG_CLOSE; the test compares array identity, so an equal but separate point
			// stays a line.
			return 4;
		} else {
			if (transform != null) {
				transform.transform(ds, 0, ds, 0, 1);
			}
			if (shape.getSegmentType(index) == SegmentType.MOVE_TO) {
				// 0 and 1 are SEG_MOVETO and SEG_LINETO.
				return 0;
			} else {
				return 1;
			}
		}
	}

	@Override
	public int currentSegment(float[] fs) {
		double[] ds = shape.getPoint(index);
		fs[0] = (float) ds[xIndex];
		fs[1] = (float) ds[yIndex];
		if (index > 0 && ds == shape.getPoint(0)) {
			return 4;
		} else {
			if (transform != null) {
				transform.transform(fs, 0, fs, 0, 1);
			}
			if (shape.getSegmentType(index) == SegmentType.MOVE_TO) {
				return 0;
			} else {
				return 1;
			}
		}
	}

	@Override
	public void next() {
		index++;
	}
}
