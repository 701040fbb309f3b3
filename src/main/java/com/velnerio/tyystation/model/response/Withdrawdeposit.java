/*
 * Holds a withdrawal reply as a status, a message and a nested DataBean whose fields match the
 * account reply's DataBean one for one yet form a separate type, so values move between the two
 * only by copying each field. Amounts are stored as given; no sums are checked or derived here.
 */
package com.velnerio.tyystation.model.response;

public class Withdrawdeposit {

    /**
     * Null until setData runs; check it before reading any amounts.
     */
    private DataBean data;
    /**
     * Defaults to 0; no value is interpreted in this class.
     */
    private int status;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns null unless the field was written other than through this class's methods, since no
     * setter exists for it.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Static nested type with an id, a company id and nine double amounts; numbers default to 0.0
     * and strings to null until set.
     */
    public static class DataBean {

        private String id;
        private double sumPeas;
        private double sumOil;
        private double sumBalance;
        private double peas;
        private double freezePeas;
        private double oil;
        private double freezeOil;
        private double balance;
        private double freezeBalance;
        private String companyId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getSumPeas() {
            return sumPeas;
        }

        public void setSumPeas(double sumPeas) {
            this.sumPeas = sumPeas;
        }

        public double getSumOil() {
            return sumOil;
        }

        public void setSumOil(double sumOil) {
            this.sumOil = sumOil;
        }

        public double getSumBalance() {
            return sumBalance;
        }

        public void setSumBalance(double sumBalance) {
            this.sumBalance = sumBalance;
        }

        public double getPeas() {
            return peas;
        }

        public void setPeas(double peas) {
            this.peas = peas;
        }

        public double getFreezePeas() {
            return freezePeas;
        }

        public void setFreezePeas(double freezePeas) {
            this.freezePeas = freezePeas;
        }

        public double getOil() {
            return oil;
        }

        public void setOil(double oil) {
            this.oil = oil;
        }

        public double getFreezeOil() {
            return freezeOil;
        }

        public void setFreezeOil(double freezeOil) {
            this.freezeOil = freezeOil;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getFreezeBalance() {
            return freezeBalance;
        }

        public void setFreezeBalance(double freezeBalance) {
            this.freezeBalance = freezeBalance;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }
    }
}
