/*
 * Models one record made of a posRecord object and a vehicles list, shaped like the sample in the
 * class comment below. PosRecordBean holds forty flat values: sixteen as String, the rest as
 * numbers. VehiclesBean holds carnum and areacode pairs. Data moves only through getters and
 * setters: the outer bean is built, posRecord and vehicles are set, then fields are read back. No
 * method validates, computes or orders anything, so calls can come in any order, and unset fields
 * keep Java's defaults.
 */
package com.sydavan.yunkufang.modle;

import java.util.List;

/**
 * The field names match the keys of the sample exactly, so renaming a field breaks that match for
 * any mapping that goes by name.
 */
public class OilRecordBean {

    /**
     * posRecord : {"id":"string","eightcode":"string","gname":"string","creator":"string","ctc":0,"orderstatus":0,"psamtid":0,"amn":0,"vol":0,"bal":0,"ds":0,"gcode":"string","updateuser":"string","tenantid":"string","posttc":0,"tmac":0,"prc":0,"unit":"string","time":0,"gmac":0,"vtot":0,"ctype":"string","deviceconnid":"string","emp":0,"psamttc":0,"psamtac":0,"tac":0,"asn":0,"ttype":"string","saleno":"string","updatetime":0,"psamasn":"string","sorts":0,"ver":"string","stncode":"string","nzn":0,"status":0,"rfu":0,"createdate":0,"userid":"string"}
     * vehicles : [{"carnum":"string","areacode":"string"}]
     */

    private PosRecordBean posRecord;
    /**
     * vehicles stays null until setVehicles runs, so a missing list and an empty list are
     * different states here, and code that loops over it must check for null first.
     */
    private List<VehiclesBean> vehicles;

    /**
     * Returns null until setPosRecord is called, so a chained call such as getPosRecord().getAmn()
     * throws NullPointerException on a record that lacks it.
     */
    public PosRecordBean getPosRecord() {
        return posRecord;
    }

    public void setPosRecord(PosRecordBean posRecord) {
        this.posRecord = posRecord;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this bean.
     */
    public List<VehiclesBean> getVehicles() {
        return vehicles;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list also change this
     * bean.
     */
    public void setVehicles(List<VehiclesBean> vehicles) {
        this.vehicles = vehicles;
    }

    /**
     * Static nested class, so it can be created without an OilRecordBean instance. It is a flat
     * bag of forty values with one getter and one setter each and no logic between them.
     */
    public static class PosRecordBean {
        /**
         * id : string
         * eightcode : string
         * gname : string
         * creator : string
         * ctc : 0
         * orderstatus : 0
         * psamtid : 0
         * amn : 0
         * vol : 0
         * bal : 0
         * ds : 0
         * gcode : string
         * updateuser : string
         * tenantid : string
         * posttc : 0
         * tmac : 0
         * prc : 0
         * unit : string
         * time : 0
         * gmac : 0
         * vtot : 0
         * ctype : string
         * deviceconnid : string
         * emp : 0
         * psamttc : 0
         * psamtac : 0
         * tac : 0
         * asn : 0
         * ttype : string
         * saleno : string
         * updatetime : 0
         * psamasn : string
         * sorts : 0
         * ver : string
         * stncode : string
         * nzn : 0
         * status : 0
         * rfu : 0
         * createdate : 0
         * userid : string
         */

        private String id;
        /**
         * String fields start null and numeric fields start 0, so a value that was never set reads
         * 0 and cannot be told apart from a real 0.
         */
        private String eightcode;
        private String gname;
        private String creator;
        /**
         * Every numeric field is a long except nzn, which is an int. A value above 2147483647 fits
         * these fields but would not fit nzn.
         */
        private long ctc;
        private long orderstatus;
        private long psamtid;
        private long amn;
        private long vol;
        private long bal;
        private long ds;
        private String gcode;
        private String updateuser;
        private String tenantid;
        private long posttc;
        private long tmac;
        private long prc;
        private String unit;
        /**
         * time, updatetime and createdate are plain longs. Nothing here converts them or checks
         * their unit, so each caller decides how to read them.
         */
        private long time;
        private long gmac;
        private long vtot;
        private String ctype;
        private String deviceconnid;
        private long emp;
        private long psamttc;
        private long psamtac;
        private long tac;
        private long asn;
        private String ttype;
        private String saleno;
        private long updatetime;
        private String psamasn;
        private long sorts;
        private String ver;
        private String stncode;
        /**
         * nzn is the only int among the numeric fields, and getNzn and setNzn use int as well.
         * Widening it to long means changing both signatures and every caller.
         */
        private int nzn;
        private long status;
        private long rfu;
        private long createdate;
        private String userid;

        /**
         * The accessors run alphabetically from amn to vtot. Each getter returns the field as
         * stored, and each setter overwrites it without any range or null check.
         */
        public long getAmn() {
            return amn;
        }

        public void setAmn(long amn) {
            this.amn = amn;
        }

        public long getAsn() {
            return asn;
        }

        public void setAsn(long asn) {
            this.asn = asn;
        }

        public long getBal() {
            return bal;
        }

        public void setBal(long bal) {
            this.bal = bal;
        }

        public long getCreatedate() {
            return createdate;
        }

        public void setCreatedate(long createdate) {
            this.createdate = createdate;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public long getCtc() {
            return ctc;
        }

        public void setCtc(long ctc) {
            this.ctc = ctc;
        }

        public String getCtype() {
            return ctype;
        }

        public void setCtype(String ctype) {
            this.ctype = ctype;
        }

        public String getDeviceconnid() {
            return deviceconnid;
        }

        public void setDeviceconnid(String deviceconnid) {
            this.deviceconnid = deviceconnid;
        }

        public long getDs() {
            return ds;
        }

        public void setDs(long ds) {
            this.ds = ds;
        }

        public long getEmp() {
            return emp;
        }

        public void setEmp(long emp) {
            this.emp = emp;
        }

        public String getGcode() {
            return gcode;
        }

        public void setGcode(String gcode) {
            this.gcode = gcode;
        }

        public long getGmac() {
            return gmac;
        }

        public void setGmac(long gmac) {
            this.gmac = gmac;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getNzn() {
            return nzn;
        }

        public void setNzn(int nzn) {
            this.nzn = nzn;
        }

        public long getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(long orderstatus) {
            this.orderstatus = orderstatus;
        }

        public long getPosttc() {
            return posttc;
        }

        public void setPosttc(long posttc) {
            this.posttc = posttc;
        }

        public long getPrc() {
            return prc;
        }

        public void setPrc(long prc) {
            this.prc = prc;
        }

        public String getPsamasn() {
            return psamasn;
        }

        public void setPsamasn(String psamasn) {
            this.psamasn = psamasn;
        }

        public long getPsamtac() {
            return psamtac;
        }

        public void setPsamtac(long psamtac) {
            this.psamtac = psamtac;
        }

        public long getPsamtid() {
            return psamtid;
        }

        public void setPsamtid(long psamtid) {
            this.psamtid = psamtid;
        }

        public long getPsamttc() {
            return psamttc;
        }

        public void setPsamttc(long psamttc) {
            this.psamttc = psamttc;
        }

        public long getRfu() {
            return rfu;
        }

        public void setRfu(long rfu) {
            this.rfu = rfu;
        }

        public String getSaleno() {
            return saleno;
        }

        public void setSaleno(String saleno) {
            this.saleno = saleno;
        }

        public long getSorts() {
            return sorts;
        }

        public void setSorts(long sorts) {
            this.sorts = sorts;
        }

        public long getStatus() {
            return status;
        }

        public void setStatus(long status) {
            this.status = status;
        }

        public String getStncode() {
            return stncode;
        }

        public void setStncode(String stncode) {
            this.stncode = stncode;
        }

        public long getTac() {
            return tac;
        }

        public void setTac(long tac) {
            this.tac = tac;
        }

        public String getTenantid() {
            return tenantid;
        }

        public void setTenantid(String tenantid) {
            this.tenantid = tenantid;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getTmac() {
            return tmac;
        }

        public void setTmac(long tmac) {
            this.tmac = tmac;
        }

        public String getTtype() {
            return ttype;
        }

        public void setTtype(String ttype) {
            this.ttype = ttype;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public String getUpdateuser() {
            return updateuser;
        }

        public void setUpdateuser(String updateuser) {
            this.updateuser = updateuser;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public long getVol() {
            return vol;
        }

        public void setVol(long vol) {
            this.vol = vol;
        }

        public long getVtot() {
            return vtot;
        }

        public void setVtot(long vtot) {
            this.vtot = vtot;
        }

        /**
         * The gname and eightcode accessors sit outside the alphabetical run above, with setGname
         * placed before its getter.
         */
        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getGname() {
            return gname;
        }

        public String getEightcode() {
            return eightcode;
        }

        public void setEightcode(String eightcode) {
            this.eightcode = eightcode;
        }
    }

    /**
     * Static nested pair of strings, one per element of the vehicles array in the sample. Without
     * equals or hashCode, two entries with the same carnum and areacode are still distinct objects
     * in lists and sets.
     */
    public static class VehiclesBean {
        /**
         * carnum : string
         * areacode : string
         */

        private String carnum;
        private String areacode;

        public String getCarnum() {
            return carnum;
        }

        /**
         * Accepts null or empty values without complaint, so any validation must happen in the
         * caller.
         */
        public void setCarnum(String carnum) {
            this.carnum = carnum;
        }

        public String getAreacode() {
            return areacode;
        }

        public void setAreacode(String areacode) {
            this.areacode = areacode;
        }
    }
}
