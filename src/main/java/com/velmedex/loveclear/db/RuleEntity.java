package com.velmedex.loveclear.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName="rule")
public class RuleEntity {
    /**
     * Left at 0 on a new entity, the id is sent to the insert as NULL, so the database assigns the
     * next value.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "will_clean")
    private boolean willClean;

    @ColumnInfo(name = "is_file")
    private boolean isFile;

    /**
     * Mapped to the column name_uninstall, the name RuleDao2.getAll() also reads.
     */
    @ColumnInfo(name = "name_uninstall")
    private boolean needUninstall;

    /**
     * With no name given, the column takes the field's name; title, pkg and dir are the only
     * String fields and are bound as NULL when unset.
     */
    @ColumnInfo
    private String title;

    @ColumnInfo(name = "no_replace")
    private boolean notReplace;

    @ColumnInfo
    private String pkg;

    @ColumnInfo
    private String dir;

    /**
     * MediaScanTask reads this value and adds a rule's path to its results only when it equals 12.
     */
    @ColumnInfo
    private int mode;

    @ColumnInfo(name = "carefully_clean")
    private boolean carefullyClean;

    @ColumnInfo(name = "carefully_replace")
    private boolean carefullyReplace;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIsFile(boolean isFile) {
        this.isFile = isFile;
    }

    public void setNeedUninstall(boolean needUninstall) {
        this.needUninstall = needUninstall;
    }

    public String getTitle() {
        return title;
    }

    public void setWillClean(boolean willClean) {
        this.willClean = willClean;
    }

    public boolean getCarefullyReplace() {
        return carefullyReplace;
    }

    public boolean getIsFile() {
        return isFile;
    }

    public boolean getNeedUninstall() {
        return needUninstall;
    }

    public boolean getNotReplace() {
        return notReplace;
    }

    public boolean getWillClean() {
        return willClean;
    }

    /**
     * String fields are wrapped in single quotes, so a null one prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "RuleEntity{" +
                "id=" + id +
                ", willClean=" + willClean +
                ", isFile=" + isFile +
                ", needUninstall=" + needUninstall +
                ", title='" + title + '\'' +
                ", notReplace=" + notReplace +
                ", pkg='" + pkg + '\'' +
                ", dir='" + dir + '\'' +
                ", mode=" + mode +
                ", carefullyClean=" + carefullyClean +
                ", carefullyReplace=" + carefullyReplace +
                '}';
    }

    public String getDir() {
        return dir;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPkg() {
        return pkg;
    }

    public void setNotReplace(boolean notReplace) {
        this.notReplace = notReplace;
    }

    public boolean getCarefullyClean() {
        return carefullyClean;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setCarefullyClean(boolean carefullyClean) {
        this.carefullyClean = carefullyClean;
    }

    public void setCarefullyReplace(boolean carefullyReplace) {
        this.carefullyReplace = carefullyReplace;
    }
}
