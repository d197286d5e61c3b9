package app.shape.path;

/**
 * Writes the points of a cursor's group to a path.
 */
public class GroupPathWriter extends FieldCurve {

   public GroupPathWriter(final DualCurvePointCache points, final GroupCursor cursor) {
      super(points, cursor);
   }

   @Override
   public void appendSegments(final SegmentType path) {
      // Rejects the cursor before anything is appended, so a failed check leaves the path
      // untouched.
      if (!this.cursor.fitsWithin(0, this.points.getSecondaryCount())) {
         throw new IllegalArgumentException("Group iterator not in range");
      }

      // Rewind so a reused cursor always starts from the first point.
      this.cursor.setPosition(0, 0);
      // the first point either continues the path or starts a new subpath
      if (this.appendLine) {
         path.lineTo(this.points.getSecondaryPoint(this.cursor.getIndex())
               .getLocation());
      } else {
         path.moveTo(this.points.getSecondaryPoint(this.cursor.getIndex())
               .getLocation());
      }

      // Every later point becomes a line, so the group forms one connected run.
      while (this.cursor.advance()) {
         path.lineTo(this.points.getSecondaryPoint(this.cursor.getIndex())
               .getLocation());
      }

   }
}
