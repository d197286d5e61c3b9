package app.shape.path;

/**
 * Sets a coordinate of a point along each spatial dimension.
 */
public interface CoordinateVisitor {

   /**
    * Each method writes a single axis of the given point.
    */
   void setX(PathPoint point, int index, double value);

   void setY(PathPoint point, int index, double value);

   void setZ(PathPoint point, int index, double value);

}
