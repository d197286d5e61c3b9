// Stand-in for AndroidAutoSize's UnitsManager (me.jessyan:autosize, not on Central): keeps the
// design size and unit switches the app sets; nothing is rescaled.
package me.jessyan.autosize.unit;

public class UnitsManager {
    private float designWidth;
    private float designHeight;
    private boolean supportDP = true;
    private boolean supportSP = true;

    public UnitsManager setDesignSize(float designWidth, float designHeight) {
        this.designWidth = designWidth;
        this.designHeight = designHeight;
        return this;
    }

    public UnitsManager setDesignWidth(float designWidth) {
        this.designWidth = designWidth;
        return this;
    }

    public UnitsManager setDesignHeight(float designHeight) {
        this.designHeight = designHeight;
        return this;
    }

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }
}
