// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, JitPack only): the
// indicator a navigator draws under its titles; it follows the pager's page events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
