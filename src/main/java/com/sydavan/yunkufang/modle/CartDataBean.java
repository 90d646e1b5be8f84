/*
 * Holds one cart row: SP_name, Company, unitPirce and Money as text, and Number as an int. Callers
 * either fill every field through the five-argument constructor or start empty and use the
 * setters. Nothing here computes Money from unitPirce and Number or checks them against each
 * other, so the caller must keep them consistent.
 */
package com.sydavan.yunkufang.modle;

public class CartDataBean {
    private String SP_name;
    private String Company;
    /**
     * unitPirce and Money are strings, so any price arithmetic needs parsing first, and a null or
     * non-numeric value fails at that point.
     */
    private String unitPirce;
    private int Number;
    private String Money;
    //构造函数
    public CartDataBean() {
        super();
    }

    /**
     * Stores the arguments as given, with no null or format checks, in this order: name, company,
     * unit price, count, money.
     */
    public CartDataBean(String SP_name, String company, String unitPirce, int number, String money) {
        this.SP_name = SP_name;
        this.Company = company;
        this.unitPirce = unitPirce;
        this.Number = number;
        this.Money = money;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes, so an unset one shows as 'null'. Number prints
        // bare.
        return "CartDataBean{" +
                "SP_name='" + SP_name + '\'' +
                ", Company='" + Company + '\'' +
                ", unitPirce='" + unitPirce + '\'' +
                ", Number=" + Number +
                ", Money='" + Money + '\'' +
                '}';
    }


    //*********setGet方法***************
    public String getSP_name() {
        return SP_name;
    }

    public String getCompany() {
        return Company;
    }

    public String getUnitPirce() {
        return unitPirce;
    }

    public int getNumber() {
        return Number;
    }

    public String getMoney() {
        return Money;
    }

    public void setSP_name(String SP_name) {
        this.SP_name = SP_name;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public void setUnitPirce(String unitPirce) {
        this.unitPirce = unitPirce;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public void setMoney(String money) {
        Money = money;
    }
}
