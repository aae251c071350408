/*
 * Holds a response-style payload: SpaceBand extends ScoreViolence and adds one data field. Its
 * DataBean carries sign-up or login values (mobile prefix, username, verification code and key,
 * KYC level, password) plus a nested CustInfoBean of customer profile fields. Every class here is
 * a plain holder with public fields, a few getters and no logic, so values appear only when other
 * code assigns them. Unassigned fields keep Java defaults: null for objects and strings, 0 for
 * int, false for boolean. Any getter can therefore return null, and callers walking data, custInfo
 * and idDocumentNumber must check each level.
 */
package scandal.negotiation.international.pound;

import move.incorporate.head.defeat.ScoreViolence;

public class SpaceBand extends ScoreViolence {

    /**
     * Null until assigned. The getter below returns this same reference, so changes made through
     * it are seen by every holder of the SpaceBand.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Flat holder for the top-level values; custInfo is its only nested object and the only field
     * with a getter.
     */
    public static class DataBean {

        /**
         * Null when the payload carries no customer details.
         */
        public CustInfoBean custInfo;
        public String mobilePrefix;
        public String username;
        public String verCode;
        public String verKey;
        public String kycLevel;
        public String password;

        public CustInfoBean getCustInfo() {
            return custInfo;
        }


        /**
         * Customer profile kept in two parallel naming styles: upper-case fields such as EMAIL,
         * CHINESE_NAME and ID_DOCUMENT_NUMBER, and camelCase fields such as email, chineseName and
         * idDocumentNumber. Nothing here copies between the two sets, so a value assigned to one
         * name leaves its counterpart unchanged. The three getters read only the camelCase fields.
         */
        public static class CustInfoBean {

            public String EMAIL;
            public String ADDRESS;
            public String FOREIGN_ID;
            public String EMAIL_SERVICE;
            public String CUSTOMER_TYPE;
            public String COUNTRY;
            public String COUNTRY_OTHER;
            public String NATIONALITY;
            public String PROVINCE;
            public String NATIONALITY_OTHER;
            public String HOME_PHONE;
            public String TITLE;
            public String OPEN_FROM;
            public String RELATED_CUSTOMER_UUID;
            public String NICKNAME;
            public String CUSTOMER_CATEGORY;
            public String LOGINNAME;
            public String ENCRYPTED_PASSWORD;
            public String GTS2_CUSTOMER_ID;
            public String ENGLISH_LAST_NAME;
            public String ID_DOCUMENT_NUMBER_MD5;
            public String POSTAL_CODE;
            public String MOBILE_PHONE_REG_LOCATION;
            public String KYC_UPDATE_TIME;
            public String ENGLISH_FIRST_NAME;
            public String DATE_OF_BIRTH;
            public String MOBILE_PHONE_PREFIX;
            public String INFORMATION_FROM;
            public String CUSTOMER_NUMBER;
            public String HOME_PHONE_PREFIX;
            public String CHINESE_NAME;
            public String OPEN_IP;
            public String MOBILE_PHONE;
            public String ID;
            public String ID_DOCUMENT;
            /**
             * Boolean counterpart of the String ADDRESS_CONSISTENT; the two are set independently
             * and can disagree.
             */
            public boolean addressConsistent;
            /**
             * Int fields default to 0 when unset, so 0 here cannot be told apart from a missing
             * id; ID and COMPANY_ID hold the String forms separately.
             */
            public int id;
            public int companyId;
            /**
             * Plain String, unlike idDocumentNumber below, which wraps the number in an
             * IdDocumentNumberBean with value, mask and encrypted parts.
             */
            public String ID_DOCUMENT_NUMBER;
            public String CREATE_TIME;
            public String CREATE_USER;
            public String LAST_LOGIN_IP;
            public String I_BORN_IN_US;
            public String AGENT_CODE;
            public String PAY_SWITCH_SEQ_TAG_CODE;
            public String ID_DOCUMENT_COUNTRY_OTHER;
            public String SUCCESS_LOGIN_COUNT;
            public String DEFAULT_PAYMENT_METHOD_SWITCH;
            public String REMARK;
            public String FIRST_OPEN_PLATFORM;
            public String CREATE_DATE;
            public String CREATE_IP;
            public String ENCODE_PASSWORD_TYPE;
            public String VERSION_NO;
            public String LAST_LOGIN_TIME;
            public String FIRST_DEPOSIT_PLATFORM;
            public String IS_AGREEMENT;
            public String OPEN_CUSTOMER_DATE;
            public String GOLDEN_COMMENT;
            public String ERRORCOUNT;
            public String MARK;
            public String FIRST_WITHDRAW_PLATFORM;
            public String ADDRESS_CONSISTENT;
            public String FAIL_LOGIN_COUNT;
            public String VERIFY_METHOD;
            public String MAX_CREDIT_COUNT;
            public String COMPANY_ID;
            public String CUSTOMER_GROUP_ID;
            public String OPEN_PLATFORM;
            public String PAY_SWITCH_SEQ_EXPIRY_DATE;
            public String VERIFICATION_STATUS_OF_THREE_ELEMENTS;
            public String IS_MIGRATE_DATA;
            public String FIRST_ACTIVE_PLATFORM;
            public String IS_DEMO;
            public String PAY_SWITCH_FLOW_EXPIRY_DATE;
            public String FIRST_DEPOSIT_GTS2_ACCOUNT_ID;
            public String PAY_SWITCH_FLOW_TAG_CODE;
            public String FIRST_WITHDRAW_DATE;
            public String I_AM_NOT_AMERICAN;
            public String MANUAL_REMARK;
            public String CRS_SUBMIT_STATUS;
            public String FIRST_DEPOSIT_DATE;
            public String FIRST_WITHDRAW_GTS2_ACCOUNT_ID;
            public String I_AM_US_CITIZEN;
            public String UPDATE_USER;
            public String ID_REG_LOCATION;
            public String UPDATE_IP;
            public String PASSWORD;
            public String MIGRATE_TYPE;
            public String UPDATE_DATE;
            public String FIRST_ACTIVE_DATE;
            public String FIRST_ACTIVE_ACCOUNT_NO;
            public String ID_DOCUMENT_COUNTRY;
            public String ID_DOCUMENT_OTHER;
            public String IP_REG_LOCATION;
            /**
             * The only camelCase field holding an object. It is null until assigned, so
             * getIdDocumentNumber().getValue() throws NullPointerException when it is absent.
             */
            public IdDocumentNumberBean idDocumentNumber;
            public String address;
            public String agentCode;
            public String chineseName;
            public String country;
            public String countryOther;
            public String createTime;
            public String customerCategory;
            public int customerNumber;
            public String dateOfBirth;
            public String email;
            public String englishFirstName;
            public String englishLastName;
            public String firstOpenPlatform;
            public int gts2CustomerId;
            public String homePhone;
            public String homePhonePrefix;
            public String idDocument;
            public String idDocumentCountry;
            public String idDocumentCountryOther;
            public String idDocumentNumberMd5;
            public String idDocumentOther;
            public String informationFrom;
            public String lastLoginIp;
            public String lastLoginTime;
            public String loginname;
            public String mobilePhone;
            public String mobilePhonePrefix;
            public String nationality;
            public String nationalityOther;
            public String openPlatform;
            public String password;
            public String postalCode;
            public String province;
            public String title;
            public String verificationStatusOfThreeElements;


            /**
             * Returns the nested bean itself, so edits made through it change this CustInfoBean.
             */
            public IdDocumentNumberBean getIdDocumentNumber() {
                return idDocumentNumber;
            }

            /**
             * Reads chineseName, not CHINESE_NAME; likewise getEmail reads email rather than
             * EMAIL.
             */
            public String getChineseName() {
                return chineseName;
            }

            public String getEmail() {
                return email;
            }

            /**
             * Holds three String forms of one document number plus an encoder object; only value
             * has a getter.
             */
            public static class IdDocumentNumberBean {

                public String value;
                public String mask;
                public String encrypted;
                public EncoderBean encoder;

                /**
                 * Returns value only; mask and encrypted must be read through their public fields.
                 */
                public String getValue() {
                    return value;
                }

                /**
                 * Declares no members, so encoder can only record whether an object was assigned.
                 */
                public static class EncoderBean {
                }


            }
        }
    }

}
