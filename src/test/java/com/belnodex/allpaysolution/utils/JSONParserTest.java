/*
 * Checks that both asset parsers return matching circle, state, district and bank lists from the
 * bundled JSON, and that the URL readers unwrap a quoted response body into plain text or a JSON
 * object. Both tests run under Robolectric; the second queues one response on the inherited test
 * server before each read.
 */
package com.belnodex.allpaysolution.utils;

import android.content.Context;

import com.belnodex.allpaysolution.TestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JSONParserTest extends TestSupport {

    @Test
    public void bothParsersReadTheShippedAssets() {
        Context c = RuntimeEnvironment.getApplication();
        // A list's toString shows each entry's name, so the expected string fixes both order and
        // display text.
        assertEquals("[Delhi NCR, Mumbai, Karnataka]", JSONParser.getCircleList(c).toString());
        assertEquals("3", JSONParserRBL.getCircleList(c).get(1).getCircleID());
        assertEquals("[Delhi, Maharashtra, Karnataka]", JSONParserRBL.getStates(c).toString());
        assertEquals("2", JSONParser.getStates(c).get(1).getStateId());
        // Districts are filtered by the state id passed in; state "2" yields two entries.
        assertEquals("[Mumbai, Pune]", JSONParser.getDistrict(c, "2").toString());
        assertEquals("202", JSONParserRBL.getDistrict(c, "2").get(1).getDistrictId());
        String banks = "[State Bank of India, HDFC Bank, ICICI Bank, Punjab National Bank]";
        assertEquals(banks, JSONParserRBL.getbankList(c).toString());
        assertEquals("2", JSONParser.getbankList(c).get(1).getBankId());
        assertEquals(banks, JSONParser.getMasterIfscBank(c).toString());
        assertEquals("PUNB0000100", JSONParser.getMasterIfscBank(c).get(3).getIfscCode());
        assertEquals(banks, JSONParserRBL.getMasterIfscBank(c).toString());
        assertEquals("HDFC0000001", JSONParserRBL.getMasterIfscBank(c).get(1).getIfscCode());
        // Joining four outputs per parser lets one assertion show both classes agree, including
        // the district lookup for state "3".
        assertEquals(JSONParser.getStates(c).toString() + JSONParser.getCircleList(c) + JSONParser.getbankList(c)
                + JSONParser.getDistrict(c, "3"), JSONParserRBL.getStates(c).toString() + JSONParserRBL.getCircleList(c)
                + JSONParserRBL.getbankList(c) + JSONParserRBL.getDistrict(c, "3"));
    }

    @Test
    public void readsStringAndWrappedJsonFromUrl() throws Exception {
        String base = server.url("/").toString();
        enqueue("\"Balance: 500\"\n");
        // The space is sent percent-encoded, and the surrounding quotes and trailing newline are
        // stripped from the result.
        assertEquals("Balance: 500", JSONParser.readStringFromUrl(base + "api/balance?user=ret 01"));
        assertEquals("/api/balance?user=ret%2001", takeRequest().getPath());
        // The body is a JSON string literal holding escaped JSON, which must be unescaped, turning
        // \/ into /, before parsing.
        enqueue("\"{\\\"Status\\\":\\\"Success\\\",\\\"Url\\\":\\\"http:\\/\\/x\\/y\\\"}\"");
        JSONObject json = JSONParser.readJsonFromUrl(base + "api/info");
        assertEquals("Success", json.getString("Status"));
        assertEquals("http://x/y", json.getString("Url"));
    }
}
