/*
 * Holds one bank card as shown to the user. fromMap builds it from a server map and masks the
 * account number before storing it. fromMap does not fill acctNo, standardCode or bankMark.
 */
package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 当前模块：银行卡信息
 */
public class BankCard implements Serializable {

    private int id;
    private String acctNo;
    private String bankCode;
    private String standardCode;
    private String bankName;
    private String accountType;
    private String accountNo;
    private String accountName;
    private String mobile;
    private String bankMark;

    /**
     * Missing keys become the text "null" through String.valueOf. id is set only when present, and
     * it must then be an Integer for the cast. The card number is read from key acctNo but stored
     * in accountNo, where it is then replaced by its masked form.
     */
    public static BankCard fromMap(Map item) {
        BankCard bankCard = new BankCard();
        if(item.get("id")!=null){
            bankCard.setRecordId((int) item.get("id"));
        }

        bankCard.setBankName(String.valueOf(item.get("bankName")));
        bankCard.setAccountNo(String.valueOf(item.get("acctNo")));
        String accountNo = bankCard.getAccountNo();
        // mask all but the last four digits
        StringBuffer bs = new StringBuffer();
        // Masking example: "6222021234567890" has 16 characters, so it becomes 12 stars plus
        // "7890". A missing acctNo gives "null", which has four characters and is kept unmasked. A
        // value shorter than four characters makes substring throw.
        for(int i=0;i<accountNo.length()-4;i++){
            bs.append("*");
        }
        accountNo=bs+accountNo.substring(accountNo.length() - 4);
        bankCard.setAccountNo(accountNo);
        bankCard.setAccountType(String.valueOf(item.get("bankCardType")));
        bankCard.setBankCode(String.valueOf(item.get("bankCode")));
        bankCard.setAccountName(String.valueOf(item.get("name")));
        bankCard.setMobile(String.valueOf(item.get("mobile")));
        return bankCard;
    }

    public int getRecordId() {
        return id;
    }

    public void setRecordId(int i) {
        this.id = i;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountName(String accounName) {
        this.accountName = accounName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    /**
     * Prints both acctNo and the masked accountNo, along with the name and mobile.
     */
    @Override
    public String toString() {
        return "BankCard [id=" + id + ", acctNo=" + acctNo + ", bankCode="
                + bankCode + ", standardCode=" + standardCode + ", bankName="
                + bankName + ", accountType=" + accountType + ", accountNo="
                + accountNo + ", accounName=" + accountName + ", mobile="
                + mobile + ", bankMark=" + bankMark + "]";
    }

}
