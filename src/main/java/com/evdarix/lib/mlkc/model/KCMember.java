package com.evdarix.lib.mlkc.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * A member of the kiosk. The core keeps the signed-in one as the main authenticated member.
 */
public class KCMember {

    /**
     * Shared by the whole process. It is read and written only through the synchronized accessors.
     */
    private static KCMember mainAuthenticatedMember;

    public final String mid;
    private final String info;

    /**
     * @param info the member's info as the API gives it, a JSON object
     */
    public KCMember(String mid, String info) {
        this.mid = mid;
        this.info = info;
    }

    public static synchronized KCMember getMainAuthenticatedMember() {
        return mainAuthenticatedMember;
    }

    public static synchronized void setMainAuthenticatedMember(KCMember member) {
        mainAuthenticatedMember = member;
    }

    /** The member's info; its numbers come back as Double. */
    public static Map<String, Object> getInfo(KCMember member) {
        // Gson reads every JSON number as a Double, e.g. 3 becomes 3.0. A null info gives null.
        return new Gson().fromJson(member.info, new TypeToken<Map<String, Object>>() { }.getType());
    }
}
