/*
 * Keeps the user's credit count by reading and writing it through UserManager, so no count is held
 * here. Reads clamp negative values to zero. Spending goes through deductCredits, which does
 * nothing while ChargeCache reports VIP status on. Otherwise it works in half units and stores
 * back twice the halves that remain, with optional change reporting through CreditReporter.
 */
package com.welretix.pptczd.chargecache;

import android.content.Context;

import com.welretix.app.BaseApplication;
import com.welretix.ppt.callback.ContextDelegate;
import com.welretix.ppt.callback.ToastDelegate;
import com.welretix.pptczd.aiapi.CreditReporter;

/**
 * 管理用户的积分（credits），并提供获取积分、消费积分等相关功能。<br>
 * 功能包括设置和获取总积分、半积分，消费积分等。
 */
public class CreditManager implements ContextDelegate, ToastDelegate {

    /** 单例实例，使用 volatile 保证多线程安全 */
    private static volatile CreditManager instance;

    /** 私有构造函数，防止外部直接实例化 */
    private CreditManager() {

    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads that both saw null from
     * each creating one.
     */
    public static CreditManager getInstance() {
        if (instance == null){
            synchronized (CreditManager.class){
                if (instance == null){
                    instance = new CreditManager();
                }
            }
        }
        return instance;
    }


    /**
     * 设置用户的积分值。
     *
     * @param credits 要设置的积分值。
     */
    public void setCredits(int credits){
        UserManager.getInstance().setCredits(credits);
    }

    /**
     * 获取用户的总积分。
     *
     * @return 用户的总积分，最小值为0。
     */
    public int getCredits(){
        return Math.max(UserManager.getInstance().getCredits(), 0);
    }

    /**
     * 获取用户的半积分（向下取整）。
     *
     * @return 用户的半积分，最小值为0。
     */
    public int getHalfCredits(){
        // Integer division rounds toward zero, so 7 stored credits give 3; the max turns a
        // negative stored value, such as -3 giving -1, into 0.
        return Math.max(UserManager.getInstance().getCredits() / 2, 0);
    }

    /**
     * 消费1个积分，并触发消费相关的通知或回调。
     */
    public void consumeCredit(){
        deductCredits(1, false);
    }



    @Override
    public Context getContext() {
        return BaseApplication.getInstance();
    }

    /**
     * 设置积分字符串数据，将其转换为数值并存储。
     *
     * @param value 要设置的积分字符串。
     */
    public void setCreditsFromString(String value){
        try {
            // Any parse failure, including a null or non-numeric string such as "abc", stores 0
            // rather than keeping the old value.
            int v = Integer.parseInt(value);
            setCredits(v);
        } catch (Exception e){
            setCredits(0);
        }
    }

    /**
     * 从积分中扣除指定数量，并根据配置决定是否触发通知。
     *
     * @param count 要扣除的积分数量。
     * @param toast 是否触发积分扣减通知。
     */
    public void deductCredits(int count, boolean toast){

        if (ChargeCache.getInstance().isVipStatusOn()){
            return;
        }

        // Worked case: 5 credits give 2 halves; spending 1 leaves 1, which is stored back as 2, so
        // an odd leftover credit is dropped. If there are fewer halves than count, nothing changes
        // and no report is sent.
        int value = getHalfCredits() - count;
        if (value >= 0){
            setCredits(value * 2); // back to credits: two a use, as getHalfCredits reads them
            if (toast){

                // 通知积分改变
                CreditReporter creditReporter = new CreditReporter(BaseApplication.getInstance());
                creditReporter.report(1, true);

            }
        }
    }




    public void consumeCredit(boolean toast){
        deductCredits(1, toast);
    }

}
