package com.belnodex.allpaysolution.utils;

import android.content.Context;

import com.belnodex.allpaysolution.pojo.MobileCircle;
import com.belnodex.allpaysolution.pojo.model.Bank;
import com.belnodex.allpaysolution.pojo.model_rbl.DistrictList;
import com.belnodex.allpaysolution.pojo.model_rbl.IndianState;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same asset loaders as JSONParser but without the URL readers. Only getMasterIfscBank reads
 * different keys.
 */
public class JSONParserRBL {


    /**
     * Returns null when the asset can't be opened or read, and callers catch only JSONException.
     */
    public static String loadJSONFromAsset(Context activity, String jsonFileName) {
        String json = null;
        try {
            InputStream is = activity.getAssets().open(jsonFileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    public static List<IndianState> getStates(Context mContext) {
        List<IndianState> indianStateList = new ArrayList<>();
        JSONArray m_jArry;
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(mContext, "indian_states.json"));
            m_jArry = obj.getJSONArray("states");
            // A missing field throws JSONException out of the loop, so the list holds only the
            // entries before the bad one.
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);
                IndianState indianState = new IndianState();
                indianState.setStateId(jobj_inside.getString("StateId"));
                indianState.setStateName(jobj_inside.getString("StateName"));
                indianStateList.add(indianState);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return indianStateList;
    }


    public static List<DistrictList> getDistrict(Context mContext, String stateId) {
        List<DistrictList> districtList = new ArrayList<>();
        JSONArray m_jArry;
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(mContext, "indian_cities.json"));
            m_jArry = obj.getJSONArray("districts");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);
                // Exact string match on StateId. Each result carries the passed stateId rather
                // than the value read from the asset.
                if (jobj_inside.getString("StateId").equals(stateId)) {
                    DistrictList district = new DistrictList();
                    district.setStateId(stateId);
                    district.setDistrictName(jobj_inside.getString("DistrictName"));
                    district.setDistrictId(jobj_inside.getString("DistrictId"));
                    districtList.add(district);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return districtList;
    }

    public static List<Bank> getbankList(Context mContext) {
        List<Bank> bankList = new ArrayList<>();
        JSONArray m_jArry;
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(mContext, "banks.json"));
            m_jArry = obj.getJSONArray("banks");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);
                Bank bank = new Bank();
                bank.setBankId(jobj_inside.getString("Id"));
                bank.setBankName(jobj_inside.getString("Bank_Name"));
                bankList.add(bank);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bankList;
    }

    public static List<Bank> getMasterIfscBank(Context mContext) {
        List<Bank> bankList = new ArrayList<>();
        JSONArray m_jArry;
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(mContext, "master_ifsc_banks.json"));
            m_jArry = obj.getJSONArray("banks");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);
                Bank bank = new Bank();
                // These keys are BANK and IFSCCODE, not the BankName/IfscCode that JSONParser
                // reads from the same file. The asset must match whichever class is used.
                bank.setBankName(jobj_inside.getString("BANK"));
                bank.setIfscCode(jobj_inside.getString("IFSCCODE"));
                bankList.add(bank);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bankList;
    }

    public static List<MobileCircle> getCircleList(Context mContext) {
        List<MobileCircle> circleList = new ArrayList<>();
        JSONArray m_jArry;
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(mContext, "circle_codes.json"));
            // The array key is "Circles" with a capital C.
            m_jArry = obj.getJSONArray("Circles");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);
                MobileCircle circle = new MobileCircle();
                circle.setCircle(jobj_inside.getString("Circle"));
                circle.setCircleID(jobj_inside.getString("Circle_ID"));
                circleList.add(circle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return circleList;
    }


}
