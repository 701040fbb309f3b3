/*
 * Holds an account reply as a numeric status plus one nested DataBean with an id, a company id and
 * nine double amounts, each reached through plain getters and setters. Nothing is computed or
 * checked: the sum fields are stored as given and are not derived from the other amounts here.
 */
package com.velnerio.tyystation.model.response;

public class AccountInfoResponse {

    /**
     * Null until setData runs, so callers reading getData must allow for null.
     */
    private DataBean data;
    /**
     * Starts at 0 until setStatus runs; this class gives no meaning to particular values.
     */
    private int status;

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
     * Delegates to Object.toString, so logs show the class name and hash code, not the status or
     * data.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Static nested, so it can be created without an outer instance; its double fields start at
     * 0.0 and its strings at null until a setter runs.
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
