/*
 * Holds one product's order data (number, price, identifier, pay type) and converts it to and from
 * a JSON string keyed by the same four names.
 */
package com.hn.pay.base;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo {
    public long number = 0;
    public double price = 0.0d;
    public String identifier = null;
    public int payType = -1;

    public ProductInfo() {
    }

    public ProductInfo(long number, double price, String identifier, int payType) {
        this.number = number;
        this.price = price;
        this.identifier = identifier;
        this.payType = payType;
    }

    /**
     * Writes the JSON that deserialize reads. Returns "" when a field can't be written.
     */
    public String serialize() {
        try {
            JSONObject json = new JSONObject();
            json.put("number", this.number);
            json.put("price", this.price);
            // JSONObject.put with a null value removes the key instead of writing it, so a null
            // identifier yields JSON that deserialize then fails on at getString.
            json.put("identifier", this.identifier);
            json.put("payType", this.payType);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void deserialize(String result) {
        // Fields are assigned in order, so a missing or mistyped key leaves the earlier fields
        // updated and the later ones unchanged; errors are only printed, never thrown.
        try {
            JSONObject json = new JSONObject(result);
            this.number = json.getLong("number");
            this.price = json.getDouble("price");
            this.identifier = json.getString("identifier");
            this.payType = json.getInt("payType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
