// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, JitPack only): what a
// MagicIndicator hosts; it receives the pager's page events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
