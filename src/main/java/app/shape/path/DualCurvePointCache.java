/*
 * Wraps two CurvePointStore instances: a primary store that this class fills only with FieldCurve
 * objects and a secondary store filled only with CurvePoint objects. Each method forwards to one
 * store, adding null checks on most writes and lookups and casting results back to the element
 * type. The stores share no state, so capacity, counts and clearing are handled separately for
 * each.
 */
package app.shape.path;

import core.curves.store.CurvePointStore;

public class DualCurvePointCache {
    /**
     * Private and never exposed, so only the FieldCurve-typed methods here write to it; that keeps
     * the casts in getPrimaryCurve and lookupPrimaryCurve valid.
     */
    private CurvePointStore primary = new CurvePointStore();
    /**
     * Likewise written only through CurvePoint-typed methods, which keeps the casts on reads
     * valid.
     */
    private CurvePointStore secondary = new CurvePointStore();

    public int getSecondaryCount() {
        return secondary.size();
    }

    public void setSecondaryCapacity(int capacity) {
        secondary.setCapacity(capacity);
    }

    public FieldCurve lookupPrimaryCurve(FieldCurve curve, int startIndex) {
        if (curve == null) {
            throw new IllegalArgumentException("Curve cannot be null.");
        }
        return (FieldCurve) primary.lookup(curve, startIndex);
    }

    public void setPrimaryCapacity(int capacity) {
        primary.setCapacity(capacity);
    }

    /**
     * Unlike addPrimaryCurve, this forwards through add rather than put and does no null check.
     */
    public void addCurve(FieldCurve curve) {
        primary.add(curve);
    }

    public void clearSecondary() {
        secondary.clear();
    }

    public void addSecondaryPoint(CurvePoint point) {
        secondary.add(point);
    }

    public void setPrimaryCurveAt(FieldCurve curve, int index) {
        if (curve == null) {
            throw new IllegalArgumentException("Curve cannot be null.");
        }
        primary.setAt(curve, index);
    }

    public int getPrimaryCount() {
        return primary.size();
    }

    public void setSecondaryPointAt(CurvePoint point, int index) {
        if (point == null) {
            throw new IllegalArgumentException("Point cannot be null.");
        }
        secondary.setAt(point, index);
    }

    public CurvePoint getSecondaryPoint(int index) {
        return (CurvePoint) secondary.get(index);
    }

    public void addPrimaryCurve(FieldCurve curve) {
        if (curve == null) {
            throw new IllegalArgumentException("Curve cannot be null.");
        }
        primary.put(curve);
    }

    public void removePrimaryAt(int index) {
        primary.removeAt(index);
    }

    public CurvePoint lookupSecondaryPoint(CurvePoint point, int startIndex) {
        if (point == null) {
            throw new IllegalArgumentException("Point cannot be null.");
        }
        return (CurvePoint) secondary.lookup(point, startIndex);
    }

    public void clearPrimary() {
        primary.clear();
    }

    public void removeSecondaryAt(int index) {
        secondary.removeAt(index);
    }

    /**
     * Forwards through put, not setAt; setSecondaryPointAt is the index-based write.
     */
    public void setSecondaryPoint(CurvePoint point) {
        if (point == null) {
            throw new IllegalArgumentException("Point cannot be null.");
        }
        secondary.put(point);
    }

    public FieldCurve getPrimaryCurve(int index) {
        return (FieldCurve) primary.get(index);
    }
}
