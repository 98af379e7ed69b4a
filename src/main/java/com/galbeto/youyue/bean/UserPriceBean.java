/*
 * Pairs a double price with a List of accepted pay type strings and prints both in toString.
 */
package com.galbeto.youyue.bean;

import java.util.List;

public class UserPriceBean {

    private double price;
    private List<String> acceptedPayTypes;

    public List<String> getAcceptedPayTypes() {
        return acceptedPayTypes;
    }

    public double getPrice() {
        return price;
    }

    public void setAcceptedPayTypes(List<String> acceptedPayTypes) {
        this.acceptedPayTypes = acceptedPayTypes;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // With price 9.9 and an ArrayList of A and B, this yields UserPriceBean{price=9.9,
        // acceptedPayTypes=[A, B]}; a null list prints as null.
        return "UserPriceBean{" +
                "price=" + price +
                ", acceptedPayTypes=" + acceptedPayTypes +
                '}';
    }
}
