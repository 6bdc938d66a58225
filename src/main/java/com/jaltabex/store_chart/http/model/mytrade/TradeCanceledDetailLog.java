/*
 * Describes one entry in a cancelled trade's history: a behavior and its log text, the log id and
 * time, the operator's id, name and role, and a rel_id, all set and read through plain accessors
 * with no checks.
 */
package com.jaltabex.store_chart.http.model.mytrade;

public class TradeCanceledDetailLog {

    private String behavior;
    private int log_id;
    private String log_text;
    /**
     * log_time is a plain long. When never set, it reads as 0, as do the int ids log_id, op_id and
     * rel_id.
     */
    private long log_time;
    private int op_id;
    private String op_name;
    private String op_role;
    private int rel_id;

    public String getBehavior() {
        return behavior;
    }

    public int getLog_id() {
        return log_id;
    }

    public String getLog_text() {
        return log_text;
    }

    public long getLog_time() {
        return log_time;
    }

    public int getOp_id() {
        return op_id;
    }

    public String getOp_name() {
        return op_name;
    }

    public String getOp_role() {
        return op_role;
    }

    public int getRel_id() {
        return rel_id;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public void setLog_text(String log_text) {
        this.log_text = log_text;
    }

    public void setLog_time(long log_time) {
        this.log_time = log_time;
    }

    public void setOp_id(int op_id) {
        this.op_id = op_id;
    }

    public void setOp_name(String op_name) {
        this.op_name = op_name;
    }

    public void setOp_role(String op_role) {
        this.op_role = op_role;
    }

    public void setRel_id(int rel_id) {
        this.rel_id = rel_id;
    }

}
