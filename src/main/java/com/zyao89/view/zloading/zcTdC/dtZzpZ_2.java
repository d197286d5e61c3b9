/*
 * Animates a text label by drawing the whole string faded and then drawing a prefix of ptPpP
 * characters over it with the main paint. ptPpP grows by one on each animation repeat and wraps to
 * zero. Meanwhile zdtTtZzddd raises the main paint's alpha with the animated value. The paint
 * zZczDcD is created in TttzPccd and is dereferenced by pDtDzt, zTPT and the alpha and
 * color-filter hooks, so TttzPccd must run before them.
 */
package com.zyao89.view.zloading.zcTdC;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.FloatRange;

import com.zyao89.view.zloading.zdtTtZzddd_2;

public class dtZzpZ_2 extends zdtTtZzddd_2
{
    private Paint zZczDcD;
    private String zttDPCtztd;
    /**
     * Counts how many characters are drawn with the main paint, ranging from 0 up to the text
     * length inclusive.
     */
    private int ptPpP = 0;
    private static final String CTpcZP = "Lorem";
    /**
     * Sets the alpha of the faded full-text copy, on the 0 to 255 scale.
     */
    private static final int cCPTCdZT = 100;

    private boolean PpdCzCPpDt() {
        return zttDPCtztd != null && !zttDPCtztd.isEmpty();
    }

    @Override
    protected void DdTZtCDcCt(ColorFilter colorFilter)
    {
        zZczDcD.setColorFilter(colorFilter);
    }

    @Override
    protected void TttzPccd(Context context)
    {
        zZczDcD = new Paint(Paint.ANTI_ALIAS_FLAG);
        zZczDcD.setColor(Color.BLACK);
        zZczDcD.setDither(true);
        zZczDcD.setFilterBitmap(true);
        zZczDcD.setTextSize(ztDPDTp());
        zZczDcD.setStyle(Paint.Style.FILL);
        zZczDcD.setTextAlign(Paint.Align.LEFT);
        // Gives the view default text, so something is drawn before pDtDzt is called.
        zttDPCtztd = CTpcZP;
    }

    // Reveals one more character on every repeat and starts over after the last one.
    @Override
    public void onAnimationRepeat(Animator animator)
    {
        if (PpdCzCPpDt()) {
            ptPpP++;
            // The counter may equal the length, so the full text shows for one cycle. With "Lorem"
            // it runs 1, 2, 3, 4, 5, then back to 0.
            if (ptPpP > zttDPCtztd.toCharArray().length) {
                ptPpP = 0;
            }
        }
    }

    @Override
    protected void TdPTCpCZD()
    {

    }

    @Override
    protected void pCDtPPdzTc(int alpha)
    {
        zZczDcD.setAlpha(alpha);
    }

    public void pDtDzt(String text)
    {
        if (TextUtils.isEmpty(text))
        {
            return;
        }

        // Shrinks the text size so that the text fits the available width.
        float textWidth = zZczDcD.measureText(text);
        if(textWidth >= ZctTPP()){
            // ratio is width per unit of text size, so the new size makes the width equal
            // ZctTPP(). For example, width 300 at size 30 with a limit of 200 gives ratio 10 and
            // size 20.
            float ratio = textWidth/zZczDcD.getTextSize();
            zZczDcD.setTextSize(ZctTPP()/ratio);
        }

        this.zttDPCtztd = text;
        // Clamps the counter for shorter text, so counter 5 with "Hi" resets to 0 and drawText
        // never reads past the end.
        if (ptPpP > text.length()) {
            ptPpP = 0;
        }
    }

    // Draws the whole text faded, then the revealed characters on top of it.
    @Override
    protected void zTPT(Canvas canvas)
    {
        if (PpdCzCPpDt()) {
            int count = zttDPCtztd.toCharArray().length;
            float length = zZczDcD.measureText(zttDPCtztd, 0, count);

            // A copy keeps the fixed faded alpha off the shared paint, whose alpha the animation
            // keeps changing.
            Paint drawPaint = new Paint(zZczDcD);
            drawPaint.setAlpha(cCPTCdZT);
            // Both calls use the same x, which is DtdpTZcCDt() minus half the full width. The
            // prefix therefore lines up over the faded text, and the string is centred on
            // DtdpTZcCDt().
            canvas.drawText(zttDPCtztd, 0, count, DtdpTZcCDt() - length / 2, ppcztPDD(), drawPaint);
            canvas.drawText(zttDPCtztd, 0, ptPpP, DtdpTZcCDt() - length / 2, ppcztPDD(), this.zZczDcD);

        }
    }

    @Override
    protected void zZDzDztT(ValueAnimator animator)
    {
        // The argument is 30% of dcZCzdZTZc(). Accelerate interpolation makes the alpha rise
        // slowly at first and quickly near the end of each cycle.
        animator.setDuration(dtZzpZ(dcZCzdZTZc() * 0.3f));
        animator.setInterpolator(new AccelerateInterpolator());
    }

    @Override
    protected void zdtTtZzddd(ValueAnimator animator, @FloatRange(from = 0.0, to = 1.0) float value)
    {
        // Maps value 0 to 1 onto alpha 100 to 255, so 0.5 gives 177.
        zZczDcD.setAlpha((int)(value * 155) + 100);
    }
}
