/*
 * Maps in-game tracking event names to Adjust event tokens. The static block fills six entries
 * once, at class load, and BaseMain hands this map to AdjustTrackingProvider.
 */
package com.norrolix;

import java.util.HashMap;
import java.util.Map;

public class Config {
    public static final Map<String, String> adjustEventTokens = new HashMap<>();

    static {
        adjustEventTokens.put("social_login", "ADJUST_EVENT_TOKEN_SOCIAL_LOGIN");
        adjustEventTokens.put("Purchase",  "ADJUST_EVENT_TOKEN_PURCHASE");
        adjustEventTokens.put("level5_achieved",  "ADJUST_EVENT_TOKEN_LEVEL5");
        adjustEventTokens.put("level10_achieved", "ADJUST_EVENT_TOKEN_LEVEL10");
        adjustEventTokens.put("level15_achieved", "ADJUST_EVENT_TOKEN_LEVEL15");
        adjustEventTokens.put("level20_achieved", "ADJUST_EVENT_TOKEN_LEVEL20");
    }
}
