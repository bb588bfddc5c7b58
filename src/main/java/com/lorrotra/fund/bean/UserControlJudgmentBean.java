/*
 * Holds a nested status-and-result tree as plain mutable beans. An outer object with an int code,
 * msg and url owns one ResultBean, which owns four section beans that may each be null on their
 * own. Each section bean repeats code, message, token_code and details as Strings and adds its own
 * String fields. CRSBean also owns a list of CrslistBean, and each CrslistBean owns a list of
 * TaxinfoBean. No method does more than read or write one field, so nothing here validates,
 * converts, defaults or cross-checks values. Readers walk the tree through getters and must
 * null-check each level before going deeper.
 */
package com.lorrotra.fund.bean;

import java.util.List;

/**
 * Top level of the tree. No constructor is declared, so Java supplies a public no-argument one.
 * Instances therefore start with code 0 and with null msg, url and result, and they are filled
 * only through the setters. Any tool that builds this class by reflection relies on that implicit
 * constructor and on the getX/setX pairs below.
 */
public class UserControlJudgmentBean {

    /**
     * Kept as a primitive int, unlike the String code fields in every section bean, so it can
     * never be null. A value that was never set reads as 0, and a caller cannot tell that apart
     * from an explicit 0. Numeric tests work directly, for example getCode() == 0, with no parsing
     * step.
     */
    private int code;
    /**
     * Free text with no length or format rule; it stays null until setMsg is called.
     */
    private String msg;
    /**
     * Stored exactly as given. Nothing here checks that it parses as a URL, so a caller that opens
     * it must handle a malformed or null value itself.
     */
    private String url;
    /**
     * Sole owner of all four section beans. It is null until setResult runs, so
     * getResult().getCRS() throws NullPointerException when no result was set.
     */
    private ResultBean result;

    /**
     * Returns the stored primitive directly; it reads 0 before any setCode call.
     */
    public int getCode() {
        return code;
    }

    /**
     * Accepts any int, negative or zero included, with no range check.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the same ResultBean reference that was stored, not a copy. Changes made through it
     * are seen by every holder of this object.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the whole result tree in one step; passing null drops all four sections at once.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Groups four sections that nothing in this class forces to be present together. Each getter
     * may return null on its own, so a caller that needs both CRS and C419 must test each one
     * separately. The class is declared static, so it can be created without an outer
     * UserControlJudgmentBean instance.
     */
    public static class ResultBean {

        /**
         * Field names keep the upper-case spelling of their accessors. Field-based and
         * accessor-based tools can see different names, so renaming either the field or its
         * getter/setter can change how this property is matched.
         */
        private CRSBean CRS;
        private C422Bean C422;
        private C470Bean C470;
        private C419Bean C419;

        /**
         * Returns the stored section reference, which is null when no CRS section was set.
         */
        public CRSBean getCRS() {
            return CRS;
        }

        /**
         * Stores the reference as is, so later changes to the passed object are visible through
         * getCRS.
         */
        public void setCRS(CRSBean CRS) {
            this.CRS = CRS;
        }

        /**
         * Returns null when the C422 section was never set; nothing substitutes an empty bean.
         */
        public C422Bean getC422() {
            return C422;
        }

        /**
         * Stores the given reference without copying; passing null removes only this section and
         * leaves the other three untouched.
         */
        public void setC422(C422Bean C422) {
            this.C422 = C422;
        }

        /**
         * Returns null when the C470 section was never set, so test it before reading total_count
         * or results.
         */
        public C470Bean getC470() {
            return C470;
        }

        public void setC470(C470Bean C470) {
            this.C470 = C470;
        }

        /**
         * Returns null when the C419 section was never set; it has no link to whether the other
         * sections exist.
         */
        public C419Bean getC419() {
            return C419;
        }

        public void setC419(C419Bean C419) {
            this.C419 = C419;
        }

        /**
         * Section holding the status fields and a list of CrslistBean records. Its code is a
         * String, so a status test should put the constant on the left of equals. That way a null
         * code yields false instead of throwing NullPointerException.
         */
        public static class CRSBean {

            /**
             * Each of the four sections carries its own copy of these status fields. The four
             * codes can disagree, and nothing here reconciles them.
             */
            private String code;
            private String message;
            private String details;
            /**
             * Underscored like the other field names and matched by getToken_code/setToken_code.
             * Keep the field and accessor names in step when editing.
             */
            private String token_code;
            /**
             * Null until set, not an empty list, so iterate only after a null check. A for-each
             * over a null list throws NullPointerException, while an empty list simply runs zero
             * times.
             */
            private List<CrslistBean> crslist;

            public String getCode() {
                return code;
            }

            /**
             * Accepts null, which clears the status; no value is rejected.
             */
            public void setCode(String code) {
                this.code = code;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getToken_code() {
                return token_code;
            }

            public void setToken_code(String token_code) {
                this.token_code = token_code;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            /**
             * Hands back the live list, not a copy, so adding or removing elements through it
             * changes this bean's contents.
             */
            public List<CrslistBean> getCrslist() {
                return crslist;
            }

            /**
             * Keeps the caller's list object itself, so later edits the caller makes to that list
             * show up here.
             */
            public void setCrslist(List<CrslistBean> crslist) {
                this.crslist = crslist;
            }

            /**
             * One record of the CRS list. All its values are Strings, including ones named as
             * codes or numbers, so any numeric use needs an explicit parse with its own error
             * handling.
             */
            public static class CrslistBean {

                /**
                 * TaxinfoBean also has json_id and json_belong_id, but no code here links them to
                 * this value. Any pairing is kept only by whoever fills the beans.
                 */
                private String json_id;
                /**
                 * The same name appears in C422Bean and C419Bean. The three copies are separate
                 * fields, and nothing keeps them equal.
                 */
                private String client_id;
                private String cust_flag;
                /**
                 * The eng_ fields sit beside their unprefixed counterparts, such as
                 * eng_current_addr next to current_addr and eng_born_nation next to born_nation.
                 * They are independent Strings: setting one never fills the other.
                 */
                private String eng_name;
                private String eng_last_name;
                private String current_work_nation;
                private String current_work_city;
                private String current_work_addr;
                private String eng_current_work_nation;
                private String eng_current_addr;
                private String current_addr;
                private String born_nation;
                private String home_place;
                private String eng_born_nation;
                private String eng_home_place;
                private String sign;
                /**
                 * Held as text with no format enforced. Ordering two records by this value with
                 * String.compareTo is only correct when both use the same fixed-width pattern.
                 */
                private String last_date;
                /**
                 * Location codes are kept as Strings, so leading zeros survive. Parsing them to
                 * int would drop those zeros; for example, "0101" would become 101.
                 */
                private String current_work_city_no;
                private String current_work_provice_code;
                /**
                 * Null until set. One CrslistBean may carry several TaxinfoBean entries, and
                 * nothing limits the count or rejects duplicates.
                 */
                private List<TaxinfoBean> taxinfo;

                public String getJson_id() {
                    return json_id;
                }

                public void setJson_id(String json_id) {
                    this.json_id = json_id;
                }

                public String getClient_id() {
                    return client_id;
                }

                public void setClient_id(String client_id) {
                    this.client_id = client_id;
                }

                public String getCust_flag() {
                    return cust_flag;
                }

                public void setCust_flag(String cust_flag) {
                    this.cust_flag = cust_flag;
                }

                public String getEng_name() {
                    return eng_name;
                }

                public void setEng_name(String eng_name) {
                    this.eng_name = eng_name;
                }

                public String getEng_last_name() {
                    return eng_last_name;
                }

                public void setEng_last_name(String eng_last_name) {
                    this.eng_last_name = eng_last_name;
                }

                public String getCurrent_work_nation() {
                    return current_work_nation;
                }

                public void setCurrent_work_nation(String current_work_nation) {
                    this.current_work_nation = current_work_nation;
                }

                public String getCurrent_work_city() {
                    return current_work_city;
                }

                public void setCurrent_work_city(String current_work_city) {
                    this.current_work_city = current_work_city;
                }

                public String getCurrent_work_addr() {
                    return current_work_addr;
                }

                public void setCurrent_work_addr(String current_work_addr) {
                    this.current_work_addr = current_work_addr;
                }

                public String getEng_current_work_nation() {
                    return eng_current_work_nation;
                }

                public void setEng_current_work_nation(String eng_current_work_nation) {
                    this.eng_current_work_nation = eng_current_work_nation;
                }

                public String getEng_current_addr() {
                    return eng_current_addr;
                }

                public void setEng_current_addr(String eng_current_addr) {
                    this.eng_current_addr = eng_current_addr;
                }

                public String getCurrent_addr() {
                    return current_addr;
                }

                public void setCurrent_addr(String current_addr) {
                    this.current_addr = current_addr;
                }

                public String getBorn_nation() {
                    return born_nation;
                }

                public void setBorn_nation(String born_nation) {
                    this.born_nation = born_nation;
                }

                public String getHome_place() {
                    return home_place;
                }

                public void setHome_place(String home_place) {
                    this.home_place = home_place;
                }

                public String getEng_born_nation() {
                    return eng_born_nation;
                }

                public void setEng_born_nation(String eng_born_nation) {
                    this.eng_born_nation = eng_born_nation;
                }

                public String getEng_home_place() {
                    return eng_home_place;
                }

                public void setEng_home_place(String eng_home_place) {
                    this.eng_home_place = eng_home_place;
                }

                public String getSign() {
                    return sign;
                }

                public void setSign(String sign) {
                    this.sign = sign;
                }

                public String getLast_date() {
                    return last_date;
                }

                public void setLast_date(String last_date) {
                    this.last_date = last_date;
                }

                public String getCurrent_work_city_no() {
                    return current_work_city_no;
                }

                public void setCurrent_work_city_no(String current_work_city_no) {
                    this.current_work_city_no = current_work_city_no;
                }

                public String getCurrent_work_provice_code() {
                    return current_work_provice_code;
                }

                public void setCurrent_work_provice_code(String current_work_provice_code) {
                    this.current_work_provice_code = current_work_provice_code;
                }

                /**
                 * Returns the live list; as with crslist, it is null when never set.
                 */
                public List<TaxinfoBean> getTaxinfo() {
                    return taxinfo;
                }

                /**
                 * Stores the given list reference without copying it.
                 */
                public void setTaxinfo(List<TaxinfoBean> taxinfo) {
                    this.taxinfo = taxinfo;
                }

                /**
                 * One entry of a record's tax list. All its fields are optional Strings that
                 * nothing here checks against each other.
                 */
                public static class TaxinfoBean {

                    private String json_id;
                    /**
                     * No check ties tax_no to no_tax_no_reason. An entry can hold both, either or
                     * neither, and any rule between them lives outside this class.
                     */
                    private String tax_nation;
                    private String tax_no;
                    private String tax_explain;
                    /**
                     * A plain String; nothing resolves it to an owning CrslistBean, so the nesting
                     * of lists is the only link shown here.
                     */
                    private String json_belong_id;
                    /**
                     * A flag kept as a String rather than a boolean, so it can be null or any
                     * text. Compare it with equals against the expected literal.
                     * Boolean.parseBoolean returns false for anything except "true" in any case,
                     * so it would silently fold other values into false.
                     */
                    private String is_main_tax;
                    private String no_tax_no_reason;
                    /**
                     * Free-form type tag; no set of allowed values is enforced here.
                     */
                    private String belong_type;

                    public String getJson_id() {
                        return json_id;
                    }

                    public void setJson_id(String json_id) {
                        this.json_id = json_id;
                    }

                    public String getTax_nation() {
                        return tax_nation;
                    }

                    public void setTax_nation(String tax_nation) {
                        this.tax_nation = tax_nation;
                    }

                    public String getTax_no() {
                        return tax_no;
                    }

                    public void setTax_no(String tax_no) {
                        this.tax_no = tax_no;
                    }

                    public String getTax_explain() {
                        return tax_explain;
                    }

                    public void setTax_explain(String tax_explain) {
                        this.tax_explain = tax_explain;
                    }

                    public String getJson_belong_id() {
                        return json_belong_id;
                    }

                    public void setJson_belong_id(String json_belong_id) {
                        this.json_belong_id = json_belong_id;
                    }

                    public String getIs_main_tax() {
                        return is_main_tax;
                    }

                    public void setIs_main_tax(String is_main_tax) {
                        this.is_main_tax = is_main_tax;
                    }

                    public String getNo_tax_no_reason() {
                        return no_tax_no_reason;
                    }

                    public void setNo_tax_no_reason(String no_tax_no_reason) {
                        this.no_tax_no_reason = no_tax_no_reason;
                    }

                    public String getBelong_type() {
                        return belong_type;
                    }

                    public void setBelong_type(String belong_type) {
                        this.belong_type = belong_type;
                    }
                }
            }
        }

        /**
         * Section with the status fields and a flat set of String fields, with no nested lists.
         * Several of its names also occur in C419Bean as separate fields: client_id, full_name,
         * id_kind_gb, id_no, trade_acco, ta_acco and invest_risk_tolerance. When both sections are
         * present their values may differ, and nothing here picks one.
         */
        public static class C422Bean {

            /**
             * This section's own status fields, independent of those in the other three sections.
             */
            private String code;
            private String message;
            private String token_code;
            private String details;
            private String paper_id;
            private String client_id;
            private String cust_type;
            private String full_name;
            private String id_kind_gb;
            /**
             * Stored beside id_kind_gb with no check that the number suits the declared kind.
             */
            private String id_no;
            /**
             * A score held as text. Integer.parseInt("85") gives 85, but null, an empty string or
             * a decimal such as "85.5" throws NumberFormatException. Guard first, or use
             * BigDecimal, if fractional values are possible.
             */
            private String paper_score;
            /**
             * Stored as given. Nothing compares it with top_risk_level or lowest_risk_tolerance,
             * so any ordering among the three is the caller's job.
             */
            private String invest_risk_tolerance;
            /**
             * No date type or format is applied; the value is returned exactly as stored.
             */
            private String update_date;
            private String elig_content;
            private String trade_acco;
            private String ta_acco;
            /**
             * risk_validate and riskexpired are independent fields, and nothing prevents them from
             * contradicting each other.
             */
            private String risk_validate;
            private String riskexpired;
            private String top_risk_level;
            private String lowest_risk_tolerance;
            /**
             * Free text with no size bound applied.
             */
            private String lowest_risk_question_content;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getToken_code() {
                return token_code;
            }

            public void setToken_code(String token_code) {
                this.token_code = token_code;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getClient_id() {
                return client_id;
            }

            public void setClient_id(String client_id) {
                this.client_id = client_id;
            }

            public String getCust_type() {
                return cust_type;
            }

            public void setCust_type(String cust_type) {
                this.cust_type = cust_type;
            }

            public String getFull_name() {
                return full_name;
            }

            public void setFull_name(String full_name) {
                this.full_name = full_name;
            }

            public String getId_kind_gb() {
                return id_kind_gb;
            }

            public void setId_kind_gb(String id_kind_gb) {
                this.id_kind_gb = id_kind_gb;
            }

            public String getId_no() {
                return id_no;
            }

            public void setId_no(String id_no) {
                this.id_no = id_no;
            }

            public String getPaper_score() {
                return paper_score;
            }

            public void setPaper_score(String paper_score) {
                this.paper_score = paper_score;
            }

            public String getInvest_risk_tolerance() {
                return invest_risk_tolerance;
            }

            public void setInvest_risk_tolerance(String invest_risk_tolerance) {
                this.invest_risk_tolerance = invest_risk_tolerance;
            }

            public String getUpdate_date() {
                return update_date;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }

            public String getElig_content() {
                return elig_content;
            }

            public void setElig_content(String elig_content) {
                this.elig_content = elig_content;
            }

            public String getTrade_acco() {
                return trade_acco;
            }

            public void setTrade_acco(String trade_acco) {
                this.trade_acco = trade_acco;
            }

            public String getTa_acco() {
                return ta_acco;
            }

            public void setTa_acco(String ta_acco) {
                this.ta_acco = ta_acco;
            }

            public String getRisk_validate() {
                return risk_validate;
            }

            public void setRisk_validate(String risk_validate) {
                this.risk_validate = risk_validate;
            }

            public String getRiskexpired() {
                return riskexpired;
            }

            public void setRiskexpired(String riskexpired) {
                this.riskexpired = riskexpired;
            }

            public String getTop_risk_level() {
                return top_risk_level;
            }

            public void setTop_risk_level(String top_risk_level) {
                this.top_risk_level = top_risk_level;
            }

            public String getLowest_risk_tolerance() {
                return lowest_risk_tolerance;
            }

            public void setLowest_risk_tolerance(String lowest_risk_tolerance) {
                this.lowest_risk_tolerance = lowest_risk_tolerance;
            }

            public String getLowest_risk_question_content() {
                return lowest_risk_question_content;
            }

            public void setLowest_risk_question_content(String lowest_risk_question_content) {
                this.lowest_risk_question_content = lowest_risk_question_content;
            }
        }

        /**
         * Section with the status fields, a count held as text and an untyped result list.
         */
        public static class C470Bean {

            private String code;
            private String message;
            private String token_code;
            private String details;
            /**
             * Held as a String and not derived from results, so it can differ from results.size().
             * For example, a total_count of "20" alongside a list of 10 entries is storable as is.
             * Integer.parseInt on null or non-digit text throws NumberFormatException.
             */
            private String total_count;
            /**
             * Declared with a wildcard, so reading yields Object and each element must be cast or
             * inspected. Through this type, nothing but null can be added to the list.
             */
            private List<?> results;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getToken_code() {
                return token_code;
            }

            public void setToken_code(String token_code) {
                this.token_code = token_code;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            /**
             * Returns the raw text; callers needing a number must parse it and handle null
             * themselves.
             */
            public String getTotal_count() {
                return total_count;
            }

            public void setTotal_count(String total_count) {
                this.total_count = total_count;
            }

            /**
             * Returns the live list reference, which is null when never set.
             */
            public List<?> getResults() {
                return results;
            }

            /**
             * Accepts a list of any element type because of the wildcard. The element type is not
             * kept for later readers.
             */
            public void setResults(List<?> results) {
                this.results = results;
            }
        }

        /**
         * Largest section: the status fields followed by a long flat run of String fields, with no
         * nesting and no logic. Field declarations and accessors appear in different orders, so
         * find an accessor by name rather than by position. A new field needs its getter and
         * setter added by hand.
         */
        public static class C419Bean {

            /**
             * This section's own status fields, separate from the ones in the other three
             * sections.
             */
            private String code;
            private String message;
            private String token_code;
            private String details;
            private String check_send_way;
            private String org_type;
            /**
             * Address and postcode values are stored in separate fields: address, zipcode,
             * contact_address, contact_zipcode, reg_address and the office variants. Each is an
             * independent String with no link to any other.
             */
            private String address;
            private String degree_code;
            private String tax_register;
            private String con_vocation;
            private String e_mail;
            private String business_range;
            private String cor_propertiy;
            private String customer_risk_level;
            private String fund_nationality;
            private String beneficiary_cust_type;
            private String open_city_no;
            private String hold_cust_type;
            private String contract_id_kind_gb;
            private String fax;
            private String beneficiary_id_enddate;
            private String recommender;
            private String autocap_flag;
            private String organ_code;
            private String contact_name;
            private String recommender_phone;
            private String organ_valid_date;
            private String id_no;//证件号码
            private String company_name;
            private String effect_end_date;
            private String instrepr_id_no;
            private String instrepr_name;
            private String trade_acco_name;
            private String auto_buy;
            private String contact_address;
            private String contact_tel;
            private String contact_id_no;
            private String full_name;
            private String contact_id_enddate;
            private String contact_mobile;
            private String instrepr_id_enddate;
            private String reg_address;
            private String instrepr_id_kind_gb;
            private String id_enddate;
            private String contact_zipcode;
            private String ta_acco;
            private String instrepr_office_address;
            private String trade_acco;
            private String instrepr_office_zipcode;
            private String contact_relationship;
            private String contact_office_address;
            private String zipcode;
            private String contact_office_zipcode;
            private String aml_risk_level;
            /**
             * income, invest and reg_capital hold text, so amounts keep whatever formatting they
             * arrive with. new BigDecimal(value) gives exact decimal arithmetic. It throws
             * NumberFormatException on non-numeric text and NullPointerException on null.
             */
            private String income;
            private String memo;
            private String duty;//职务
            private String invest;
            private String product_id;
            private String reg_capital;
            private String cust_fundtime_limit;
            /**
             * A rate kept as text keeps its exact decimal digits. new BigDecimal("0.85") stays
             * exactly 0.85, while Double.parseDouble would give the nearest binary value.
             */
            private String discount_rate;
            private String sc_effect_date;
            private String access_type;
            private String access_type_date;
            private String auto_buyfund_flag;
            /**
             * Same name as the client_id fields in CrslistBean and C422Bean, but each is set
             * separately.
             */
            private String client_id;//客户代码
            private String client_full_name;
            private String client_gender;
            private String birthday;
            private String client_name;
            /**
             * Paired with id_no only by name; nothing checks that the number matches the kind.
             */
            private String id_kind_gb;//证件类别
            private String statement_flag;
            private String seller;
            private String home_tel;
            private String office_tel;
            private String mobile_tel;
            private String marriage_status;
            /**
             * Two account strings held side by side; either, both or neither may be null.
             */
            private String shstock_account;
            private String szstock_account;
            private String beneficiary_id_no;
            private String beneficiary_id_kind_gb;
            private String contact_email;
            private String cd_card;
            private String netno;
            private String broker_no;
            private String broker_trust;
            /**
             * Held and returned as an opaque String; no encoding or decoding happens here.
             */
            private String cipher_text;
            private String net_trust;
            private String orgholding_name;
            private String other_trust;
            private String page_no;
            private String phone_trust;
            private String selfhelp_trust;
            private String trade;
            private String ofund_prof_code;
            private String invest_risk_tolerance;
            private String province_no;
            private String city_no;
            /**
             * Flag fields such as sms_flag, statement_flag, autocap_flag and pre_yield_flag are
             * Strings, not booleans. Each can hold null or any text and must be compared with
             * equals.
             */
            private String sms_flag;
            /**
             * effect_begin_date and effect_end_date are stored independently, and nothing checks
             * that the end follows the begin.
             */
            private String effect_begin_date;
            private String qualified_investor;
            private String profession_flag;
            private String pub_professional_investor_flag;
            private String pub_professional_investor_class;
            /**
             * The pub_ flag, class and valid_date fields are separate Strings. Setting the flag
             * neither sets nor clears the date.
             */
            private String pub_qualified_investor_flag;
            private String pub_professional_investor_valid_date;
            private String beneficiary;
            private String holding_name;
            /**
             * bad_integrity and bad_integrity_desc are independent, so a description may be
             * present with no flag and the reverse.
             */
            private String bad_integrity;
            private String bad_integrity_desc;
            private String investmentvarieties;
            private String pre_yield_flag;
            private String edit_regist_capital;
            private String office;
            private String instrepr_duty;
            private String instrepr_birthday;
            private String instrepr_sex;
            private String contact_sex;
            private String special_info;
            private String contact_birthday;
            private String duty_details;
            private String sc_hg_flag;
            private String sc_effect_end_date;
            private String income_come_from;
            private String contact_nation;
            /**
             * The hold_id_ fields match the id_ and beneficiary_id_ fields in shape only; each
             * group is stored separately.
             */
            private String hold_id_enddate;
            private String hold_id_kind_gb;
            private String hold_id_no;

            /**
             * Accessors from here on each return or store exactly one field; none trims, defaults
             * or converts.
             */
            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getToken_code() {
                return token_code;
            }

            public void setToken_code(String token_code) {
                this.token_code = token_code;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            /**
             * Returns null when the field was never set; the C422Bean and CrslistBean copies are
             * not consulted.
             */
            public String getClient_id() {
                return client_id;
            }

            public void setClient_id(String client_id) {
                this.client_id = client_id;
            }

            public String getClient_full_name() {
                return client_full_name;
            }

            public void setClient_full_name(String client_full_name) {
                this.client_full_name = client_full_name;
            }

            public String getClient_name() {
                return client_name;
            }

            public void setClient_name(String client_name) {
                this.client_name = client_name;
            }

            /**
             * Reads only this field; no lookup or validation against id_no takes place.
             */
            public String getId_kind_gb() {
                return id_kind_gb;
            }

            public void setId_kind_gb(String id_kind_gb) {
                this.id_kind_gb = id_kind_gb;
            }

            public String getId_no() {
                return id_no;
            }

            public void setId_no(String id_no) {
                this.id_no = id_no;
            }

            public String getStatement_flag() {
                return statement_flag;
            }

            public void setStatement_flag(String statement_flag) {
                this.statement_flag = statement_flag;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getZipcode() {
                return zipcode;
            }

            public void setZipcode(String zipcode) {
                this.zipcode = zipcode;
            }

            public String getHome_tel() {
                return home_tel;
            }

            public void setHome_tel(String home_tel) {
                this.home_tel = home_tel;
            }

            public String getFax() {
                return fax;
            }

            public void setFax(String fax) {
                this.fax = fax;
            }

            public String getE_mail() {
                return e_mail;
            }

            public void setE_mail(String e_mail) {
                this.e_mail = e_mail;
            }

            public String getMobile_tel() {
                return mobile_tel;
            }

            public void setMobile_tel(String mobile_tel) {
                this.mobile_tel = mobile_tel;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getClient_gender() {
                return client_gender;
            }

            public void setClient_gender(String client_gender) {
                this.client_gender = client_gender;
            }

            public String getMarriage_status() {
                return marriage_status;
            }

            public void setMarriage_status(String marriage_status) {
                this.marriage_status = marriage_status;
            }

            public String getShstock_account() {
                return shstock_account;
            }

            public void setShstock_account(String shstock_account) {
                this.shstock_account = shstock_account;
            }

            public String getSzstock_account() {
                return szstock_account;
            }

            public void setSzstock_account(String szstock_account) {
                this.szstock_account = szstock_account;
            }

            public String getInstrepr_name() {
                return instrepr_name;
            }

            public void setInstrepr_name(String instrepr_name) {
                this.instrepr_name = instrepr_name;
            }

            public String getInstrepr_id_kind_gb() {
                return instrepr_id_kind_gb;
            }

            public void setInstrepr_id_kind_gb(String instrepr_id_kind_gb) {
                this.instrepr_id_kind_gb = instrepr_id_kind_gb;
            }

            public String getInstrepr_id_no() {
                return instrepr_id_no;
            }

            public void setInstrepr_id_no(String instrepr_id_no) {
                this.instrepr_id_no = instrepr_id_no;
            }

            public String getContact_name() {
                return contact_name;
            }

            public void setContact_name(String contact_name) {
                this.contact_name = contact_name;
            }

            public String getContract_id_kind_gb() {
                return contract_id_kind_gb;
            }

            public void setContract_id_kind_gb(String contract_id_kind_gb) {
                this.contract_id_kind_gb = contract_id_kind_gb;
            }

            public String getContact_id_no() {
                return contact_id_no;
            }

            public void setContact_id_no(String contact_id_no) {
                this.contact_id_no = contact_id_no;
            }

            public String getContact_tel() {
                return contact_tel;
            }

            public void setContact_tel(String contact_tel) {
                this.contact_tel = contact_tel;
            }

            public String getContact_email() {
                return contact_email;
            }

            public void setContact_email(String contact_email) {
                this.contact_email = contact_email;
            }

            public String getCheck_send_way() {
                return check_send_way;
            }

            public void setCheck_send_way(String check_send_way) {
                this.check_send_way = check_send_way;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getOffice_tel() {
                return office_tel;
            }

            public void setOffice_tel(String office_tel) {
                this.office_tel = office_tel;
            }

            public String getFund_nationality() {
                return fund_nationality;
            }

            public void setFund_nationality(String fund_nationality) {
                this.fund_nationality = fund_nationality;
            }

            public String getId_enddate() {
                return id_enddate;
            }

            public void setId_enddate(String id_enddate) {
                this.id_enddate = id_enddate;
            }

            public String getOrgan_code() {
                return organ_code;
            }

            public void setOrgan_code(String organ_code) {
                this.organ_code = organ_code;
            }

            public String getTax_register() {
                return tax_register;
            }

            public void setTax_register(String tax_register) {
                this.tax_register = tax_register;
            }

            public String getInstrepr_id_enddate() {
                return instrepr_id_enddate;
            }

            public void setInstrepr_id_enddate(String instrepr_id_enddate) {
                this.instrepr_id_enddate = instrepr_id_enddate;
            }

            public String getContact_id_enddate() {
                return contact_id_enddate;
            }

            public void setContact_id_enddate(String contact_id_enddate) {
                this.contact_id_enddate = contact_id_enddate;
            }

            public String getAml_risk_level() {
                return aml_risk_level;
            }

            public void setAml_risk_level(String aml_risk_level) {
                this.aml_risk_level = aml_risk_level;
            }

            public String getOrgan_valid_date() {
                return organ_valid_date;
            }

            public void setOrgan_valid_date(String organ_valid_date) {
                this.organ_valid_date = organ_valid_date;
            }

            public String getContact_address() {
                return contact_address;
            }

            public void setContact_address(String contact_address) {
                this.contact_address = contact_address;
            }

            public String getContact_zipcode() {
                return contact_zipcode;
            }

            public void setContact_zipcode(String contact_zipcode) {
                this.contact_zipcode = contact_zipcode;
            }

            public String getCd_card() {
                return cd_card;
            }

            public void setCd_card(String cd_card) {
                this.cd_card = cd_card;
            }

            /**
             * full_name and client_full_name are distinct fields with distinct accessors, and
             * reading one never falls back to the other.
             */
            public String getFull_name() {
                return full_name;
            }

            public void setFull_name(String full_name) {
                this.full_name = full_name;
            }

            /**
             * Reads this section's ta_acco, which is separate from the field of the same name in
             * C422Bean.
             */
            public String getTa_acco() {
                return ta_acco;
            }

            public void setTa_acco(String ta_acco) {
                this.ta_acco = ta_acco;
            }

            public String getNetno() {
                return netno;
            }

            public void setNetno(String netno) {
                this.netno = netno;
            }

            public String getTrade_acco() {
                return trade_acco;
            }

            public void setTrade_acco(String trade_acco) {
                this.trade_acco = trade_acco;
            }

            public String getTrade_acco_name() {
                return trade_acco_name;
            }

            public void setTrade_acco_name(String trade_acco_name) {
                this.trade_acco_name = trade_acco_name;
            }

            public String getAutocap_flag() {
                return autocap_flag;
            }

            public void setAutocap_flag(String autocap_flag) {
                this.autocap_flag = autocap_flag;
            }

            public String getBroker_no() {
                return broker_no;
            }

            public void setBroker_no(String broker_no) {
                this.broker_no = broker_no;
            }

            public String getBroker_trust() {
                return broker_trust;
            }

            public void setBroker_trust(String broker_trust) {
                this.broker_trust = broker_trust;
            }

            /**
             * Returns the stored text unchanged.
             */
            public String getCipher_text() {
                return cipher_text;
            }

            public void setCipher_text(String cipher_text) {
                this.cipher_text = cipher_text;
            }

            public String getOpen_city_no() {
                return open_city_no;
            }

            public void setOpen_city_no(String open_city_no) {
                this.open_city_no = open_city_no;
            }

            public String getCor_propertiy() {
                return cor_propertiy;
            }

            public void setCor_propertiy(String cor_propertiy) {
                this.cor_propertiy = cor_propertiy;
            }

            /**
             * Returns the raw text; parse it as the discount_rate field describes before any
             * arithmetic.
             */
            public String getDiscount_rate() {
                return discount_rate;
            }

            public void setDiscount_rate(String discount_rate) {
                this.discount_rate = discount_rate;
            }

            public String getAuto_buy() {
                return auto_buy;
            }

            public void setAuto_buy(String auto_buy) {
                this.auto_buy = auto_buy;
            }

            public String getDegree_code() {
                return degree_code;
            }

            public void setDegree_code(String degree_code) {
                this.degree_code = degree_code;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public String getInvest() {
                return invest;
            }

            public void setInvest(String invest) {
                this.invest = invest;
            }

            public String getNet_trust() {
                return net_trust;
            }

            public void setNet_trust(String net_trust) {
                this.net_trust = net_trust;
            }

            public String getOrgholding_name() {
                return orgholding_name;
            }

            public void setOrgholding_name(String orgholding_name) {
                this.orgholding_name = orgholding_name;
            }

            public String getOther_trust() {
                return other_trust;
            }

            public void setOther_trust(String other_trust) {
                this.other_trust = other_trust;
            }

            public String getPage_no() {
                return page_no;
            }

            public void setPage_no(String page_no) {
                this.page_no = page_no;
            }

            public String getPhone_trust() {
                return phone_trust;
            }

            public void setPhone_trust(String phone_trust) {
                this.phone_trust = phone_trust;
            }

            /**
             * reg_capital and edit_regist_capital have separate accessors, and nothing keeps them
             * in step.
             */
            public String getReg_capital() {
                return reg_capital;
            }

            public void setReg_capital(String reg_capital) {
                this.reg_capital = reg_capital;
            }

            public String getSelfhelp_trust() {
                return selfhelp_trust;
            }

            public void setSelfhelp_trust(String selfhelp_trust) {
                this.selfhelp_trust = selfhelp_trust;
            }

            public String getSeller() {
                return seller;
            }

            public void setSeller(String seller) {
                this.seller = seller;
            }

            public String getTrade() {
                return trade;
            }

            public void setTrade(String trade) {
                this.trade = trade;
            }

            public String getOfund_prof_code() {
                return ofund_prof_code;
            }

            public void setOfund_prof_code(String ofund_prof_code) {
                this.ofund_prof_code = ofund_prof_code;
            }

            /**
             * Same name as the field in C422Bean; the two sections are read independently.
             */
            public String getInvest_risk_tolerance() {
                return invest_risk_tolerance;
            }

            public void setInvest_risk_tolerance(String invest_risk_tolerance) {
                this.invest_risk_tolerance = invest_risk_tolerance;
            }

            public String getProvince_no() {
                return province_no;
            }

            public void setProvince_no(String province_no) {
                this.province_no = province_no;
            }

            public String getCity_no() {
                return city_no;
            }

            public void setCity_no(String city_no) {
                this.city_no = city_no;
            }

            public String getRecommender() {
                return recommender;
            }

            public void setRecommender(String recommender) {
                this.recommender = recommender;
            }

            public String getRecommender_phone() {
                return recommender_phone;
            }

            public void setRecommender_phone(String recommender_phone) {
                this.recommender_phone = recommender_phone;
            }

            public String getSms_flag() {
                return sms_flag;
            }

            public void setSms_flag(String sms_flag) {
                this.sms_flag = sms_flag;
            }

            public String getEffect_begin_date() {
                return effect_begin_date;
            }

            public void setEffect_begin_date(String effect_begin_date) {
                this.effect_begin_date = effect_begin_date;
            }

            /**
             * Returned as stored. Compare it with getEffect_begin_date only after both are
             * non-null and use the same format.
             */
            public String getEffect_end_date() {
                return effect_end_date;
            }

            public void setEffect_end_date(String effect_end_date) {
                this.effect_end_date = effect_end_date;
            }

            public String getQualified_investor() {
                return qualified_investor;
            }

            public void setQualified_investor(String qualified_investor) {
                this.qualified_investor = qualified_investor;
            }

            public String getProfession_flag() {
                return profession_flag;
            }

            public void setProfession_flag(String profession_flag) {
                this.profession_flag = profession_flag;
            }

            /**
             * The pub_ accessors read independent fields, so a caller deciding investor status
             * must combine them itself.
             */
            public String getPub_professional_investor_flag() {
                return pub_professional_investor_flag;
            }

            public void setPub_professional_investor_flag(String pub_professional_investor_flag) {
                this.pub_professional_investor_flag = pub_professional_investor_flag;
            }

            public String getPub_professional_investor_class() {
                return pub_professional_investor_class;
            }

            public void setPub_professional_investor_class(String pub_professional_investor_class) {
                this.pub_professional_investor_class = pub_professional_investor_class;
            }

            public String getPub_qualified_investor_flag() {
                return pub_qualified_investor_flag;
            }

            public void setPub_qualified_investor_flag(String pub_qualified_investor_flag) {
                this.pub_qualified_investor_flag = pub_qualified_investor_flag;
            }

            public String getPub_professional_investor_valid_date() {
                return pub_professional_investor_valid_date;
            }

            public void setPub_professional_investor_valid_date(String pub_professional_investor_valid_date) {
                this.pub_professional_investor_valid_date = pub_professional_investor_valid_date;
            }

            public String getBeneficiary() {
                return beneficiary;
            }

            public void setBeneficiary(String beneficiary) {
                this.beneficiary = beneficiary;
            }

            public String getHolding_name() {
                return holding_name;
            }

            public void setHolding_name(String holding_name) {
                this.holding_name = holding_name;
            }

            public String getBad_integrity() {
                return bad_integrity;
            }

            public void setBad_integrity(String bad_integrity) {
                this.bad_integrity = bad_integrity;
            }

            public String getBad_integrity_desc() {
                return bad_integrity_desc;
            }

            public void setBad_integrity_desc(String bad_integrity_desc) {
                this.bad_integrity_desc = bad_integrity_desc;
            }

            public String getInvestmentvarieties() {
                return investmentvarieties;
            }

            public void setInvestmentvarieties(String investmentvarieties) {
                this.investmentvarieties = investmentvarieties;
            }

            public String getPre_yield_flag() {
                return pre_yield_flag;
            }

            public void setPre_yield_flag(String pre_yield_flag) {
                this.pre_yield_flag = pre_yield_flag;
            }

            /**
             * Raw text; no unit or range is applied.
             */
            public String getCust_fundtime_limit() {
                return cust_fundtime_limit;
            }

            public void setCust_fundtime_limit(String cust_fundtime_limit) {
                this.cust_fundtime_limit = cust_fundtime_limit;
            }

            public String getOrg_type() {
                return org_type;
            }

            public void setOrg_type(String org_type) {
                this.org_type = org_type;
            }

            public String getInstrepr_office_zipcode() {
                return instrepr_office_zipcode;
            }

            public void setInstrepr_office_zipcode(String instrepr_office_zipcode) {
                this.instrepr_office_zipcode = instrepr_office_zipcode;
            }

            public String getInstrepr_office_address() {
                return instrepr_office_address;
            }

            public void setInstrepr_office_address(String instrepr_office_address) {
                this.instrepr_office_address = instrepr_office_address;
            }

            public String getContact_office_zipcode() {
                return contact_office_zipcode;
            }

            public void setContact_office_zipcode(String contact_office_zipcode) {
                this.contact_office_zipcode = contact_office_zipcode;
            }

            public String getContact_office_address() {
                return contact_office_address;
            }

            public void setContact_office_address(String contact_office_address) {
                this.contact_office_address = contact_office_address;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getEdit_regist_capital() {
                return edit_regist_capital;
            }

            public void setEdit_regist_capital(String edit_regist_capital) {
                this.edit_regist_capital = edit_regist_capital;
            }

            public String getDuty() {
                return duty;
            }

            public void setDuty(String duty) {
                this.duty = duty;
            }

            public String getOffice() {
                return office;
            }

            public void setOffice(String office) {
                this.office = office;
            }

            public String getInstrepr_duty() {
                return instrepr_duty;
            }

            public void setInstrepr_duty(String instrepr_duty) {
                this.instrepr_duty = instrepr_duty;
            }

            public String getInstrepr_birthday() {
                return instrepr_birthday;
            }

            public void setInstrepr_birthday(String instrepr_birthday) {
                this.instrepr_birthday = instrepr_birthday;
            }

            public String getInstrepr_sex() {
                return instrepr_sex;
            }

            public void setInstrepr_sex(String instrepr_sex) {
                this.instrepr_sex = instrepr_sex;
            }

            public String getCon_vocation() {
                return con_vocation;
            }

            public void setCon_vocation(String con_vocation) {
                this.con_vocation = con_vocation;
            }

            public String getContact_relationship() {
                return contact_relationship;
            }

            public void setContact_relationship(String contact_relationship) {
                this.contact_relationship = contact_relationship;
            }

            public String getContact_sex() {
                return contact_sex;
            }

            public void setContact_sex(String contact_sex) {
                this.contact_sex = contact_sex;
            }

            public String getSpecial_info() {
                return special_info;
            }

            public void setSpecial_info(String special_info) {
                this.special_info = special_info;
            }

            public String getContact_birthday() {
                return contact_birthday;
            }

            public void setContact_birthday(String contact_birthday) {
                this.contact_birthday = contact_birthday;
            }

            public String getDuty_details() {
                return duty_details;
            }

            public void setDuty_details(String duty_details) {
                this.duty_details = duty_details;
            }

            /**
             * sc_hg_flag, sc_effect_date and sc_effect_end_date are read through separate
             * accessors with no combined check.
             */
            public String getSc_hg_flag() {
                return sc_hg_flag;
            }

            public void setSc_hg_flag(String sc_hg_flag) {
                this.sc_hg_flag = sc_hg_flag;
            }

            public String getSc_effect_date() {
                return sc_effect_date;
            }

            public void setSc_effect_date(String sc_effect_date) {
                this.sc_effect_date = sc_effect_date;
            }

            public String getSc_effect_end_date() {
                return sc_effect_end_date;
            }

            public void setSc_effect_end_date(String sc_effect_end_date) {
                this.sc_effect_end_date = sc_effect_end_date;
            }

            public String getAccess_type() {
                return access_type;
            }

            public void setAccess_type(String access_type) {
                this.access_type = access_type;
            }

            public String getAccess_type_date() {
                return access_type_date;
            }

            public void setAccess_type_date(String access_type_date) {
                this.access_type_date = access_type_date;
            }

            public String getCustomer_risk_level() {
                return customer_risk_level;
            }

            public void setCustomer_risk_level(String customer_risk_level) {
                this.customer_risk_level = customer_risk_level;
            }

            public String getIncome_come_from() {
                return income_come_from;
            }

            public void setIncome_come_from(String income_come_from) {
                this.income_come_from = income_come_from;
            }

            public String getContact_nation() {
                return contact_nation;
            }

            public void setContact_nation(String contact_nation) {
                this.contact_nation = contact_nation;
            }

            public String getBusiness_range() {
                return business_range;
            }

            public void setBusiness_range(String business_range) {
                this.business_range = business_range;
            }

            public String getAuto_buyfund_flag() {
                return auto_buyfund_flag;
            }

            public void setAuto_buyfund_flag(String auto_buyfund_flag) {
                this.auto_buyfund_flag = auto_buyfund_flag;
            }

            /**
             * The hold_ accessors each return their own field, so a null from one says nothing
             * about the others.
             */
            public String getHold_cust_type() {
                return hold_cust_type;
            }

            public void setHold_cust_type(String hold_cust_type) {
                this.hold_cust_type = hold_cust_type;
            }

            public String getHold_id_enddate() {
                return hold_id_enddate;
            }

            public void setHold_id_enddate(String hold_id_enddate) {
                this.hold_id_enddate = hold_id_enddate;
            }

            public String getHold_id_kind_gb() {
                return hold_id_kind_gb;
            }

            public void setHold_id_kind_gb(String hold_id_kind_gb) {
                this.hold_id_kind_gb = hold_id_kind_gb;
            }

            public String getHold_id_no() {
                return hold_id_no;
            }

            public void setHold_id_no(String hold_id_no) {
                this.hold_id_no = hold_id_no;
            }

            /**
             * The beneficiary accessors are likewise independent of each other and of the hold_
             * group.
             */
            public String getBeneficiary_cust_type() {
                return beneficiary_cust_type;
            }

            public void setBeneficiary_cust_type(String beneficiary_cust_type) {
                this.beneficiary_cust_type = beneficiary_cust_type;
            }

            public String getBeneficiary_id_enddate() {
                return beneficiary_id_enddate;
            }

            public void setBeneficiary_id_enddate(String beneficiary_id_enddate) {
                this.beneficiary_id_enddate = beneficiary_id_enddate;
            }

            public String getBeneficiary_id_kind_gb() {
                return beneficiary_id_kind_gb;
            }

            public void setBeneficiary_id_kind_gb(String beneficiary_id_kind_gb) {
                this.beneficiary_id_kind_gb = beneficiary_id_kind_gb;
            }

            public String getBeneficiary_id_no() {
                return beneficiary_id_no;
            }

            public void setBeneficiary_id_no(String beneficiary_id_no) {
                this.beneficiary_id_no = beneficiary_id_no;
            }

            public String getContact_mobile() {
                return contact_mobile;
            }

            public void setContact_mobile(String contact_mobile) {
                this.contact_mobile = contact_mobile;
            }

            public String getReg_address() {
                return reg_address;
            }

            public void setReg_address(String reg_address) {
                this.reg_address = reg_address;
            }

            /**
             * Last accessor in the section. A new C419Bean field needs both a declaration in the
             * field block and a getter/setter pair here.
             */
            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }
        }
    }
}
