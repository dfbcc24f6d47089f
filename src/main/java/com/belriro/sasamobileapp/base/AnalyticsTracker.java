/*
 * Sends tracking events to the Adobe Mobile Analytics library. Each method builds a fresh
 * context-data map of "s."-prefixed keys, sometimes with a "&&products" entry, and passes it to
 * trackAction or trackState. The only state the class holds is the static preferences field, which
 * only isLoggedIn reads. Every tracking method catches any exception and prints it, so a failed
 * analytics call never reaches the caller.
 */
package com.belriro.sasamobileapp.base;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

public class AnalyticsTracker {
    protected static SharedPreferences preferences;

    /**
     * An empty or null MemberID is sent as "0", so anonymous actions still carry a member value.
     * The action name is passed through exactly as given.
     */
    public static void trackAction(String MemberID, String ActionName) {
        try {
            HashMap<String, Object> contextData = new HashMap<String, Object>();
            contextData.put("s.MemberID", TextUtils.isEmpty(MemberID)?"0":MemberID);
            Analytics.trackAction(ActionName, contextData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike trackAction, MemberID is sent as given, with no "0" fallback for empty input. The
     * flag value "1" marks the event on the "Login" state.
     */
    public static void trackLogin(String MemberID) {
        try {
            HashMap<String, Object> contextData = new HashMap<String, Object>();
            contextData.put("s.MemberID",MemberID);
            contextData.put("s.EventLogin", "1");
            Analytics.trackState("Login", contextData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends no member ID at all, only the registration flag on the "Registration" state.
     */
    public static void trackRegistration() {
        try {
            HashMap<String, Object> contextData = new HashMap<String, Object>();
            contextData.put("s.EventRegistration", "1");
            Analytics.trackState("Registration", contextData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Products gets a leading ";", so for example "SKU1" is sent as ";SKU1", an empty category
     * field followed by the product. The action is named after the Product argument.
     */
    public static void trackProductView(String MemberID, String Products, String Product) {
        try {
            HashMap contextData = new HashMap();
            contextData.put("s.MemberID",MemberID);
            contextData.put("s.EventProductView", "1");
            contextData.put("&&products", ";" + Products);
            Analytics.trackAction(Product, contextData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same map as trackProductView and differs only in the event flag key.
     */
    public static void trackAddToCart(String MemberID, String Products, String Product) {
        try {
            HashMap contextData = new HashMap();
            contextData.put("s.MemberID",MemberID);
            contextData.put("s.EventAddToCart", "1");
            contextData.put("&&products", ";" + Products);
            Analytics.trackAction(Product, contextData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Products is passed on unchanged here, with no ";" prefix, so the caller must supply it
     * already formatted. The currency and the action name are both fixed strings.
     */
    public static void trackPurchase(String MemberID, String Products, String OrderId) {
        try {
            HashMap<String, Object> contextData = new HashMap<String, Object>();
            contextData.put("s.MemberID",MemberID);
            contextData.put("s.EventPurchase", "1");
            contextData.put("&&products", Products);
            contextData.put("s.ConfirmationID", OrderId);
            contextData.put("s.Currency", "CNY");
            Analytics.trackAction("订单成功", contextData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackChannel(String ChannelName) {
        try {
            HashMap<String, Object> contextData = new HashMap<String, Object>();
            contextData.put("s.Channel", ChannelName);
            Analytics.trackAction("Channel", contextData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true only when both the "user" and "pwa" strings are non-empty. A missing key reads
     * as "" and counts as logged out. The static preferences field must be assigned before this is
     * called.
     */
    public boolean isLoggedIn() {
        String loggedInStatus = preferences.getString("user", "");
        String loggedInStatuss = preferences.getString("pwa", "");
        if (!loggedInStatus.equals("") && !loggedInStatuss.equals("")) {
            return true;
        } else {
            return false;
        }

    }
}
