/*
 * Plain row holder for the pkg_info table, filled by PkgInfoDaoImpl from a cursor and read by the
 * adapters when they bind statements.
 */
package com.velmedex.loveclear.db;

public class PkgInfo{
    private int id;

    private String pkgName;

    private String pkgDesc;

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
    public String getPkgName() {
        return pkgName;
    }

    public void setId(int newId) {
        this.id = newId;
    }
    public int getId() {
        return this.id;
    }

    public String getPkgDesc() {
        return pkgDesc;
    }

    public void setPkgDesc(String pkgDesc) {
        this.pkgDesc = pkgDesc;
    }
}
