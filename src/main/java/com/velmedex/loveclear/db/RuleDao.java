/*
 * Contract for reading all rows of the rule table as RuleEntity objects and for inserting one.
 */
package com.velmedex.loveclear.db;

import java.util.List;

public interface RuleDao {
    List<RuleEntity> getAll();

    long insert(RuleEntity ruleEntity);
}
