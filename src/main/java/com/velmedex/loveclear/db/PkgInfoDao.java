/*
 * Contract for storing a pkg_info row and looking one up by package name.
 */
package com.velmedex.loveclear.db;

public interface PkgInfoDao {

    long insert(PkgInfo pkgInfo);

    PkgInfo findByPkgName(String pkgName);
}
