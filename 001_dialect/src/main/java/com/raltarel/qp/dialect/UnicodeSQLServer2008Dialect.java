package com.raltarel.qp.dialect;

import java.sql.Types;

import org.hibernate.dialect.SQLServer2005Dialect;
import org.hibernate.dialect.function.NoArgSQLFunction;
import org.hibernate.type.StandardBasicTypes;

public class UnicodeSQLServer2008Dialect extends SQLServer2005Dialect {

    public UnicodeSQLServer2008Dialect() {
        // register the type to column correspondence
        // types relating to time are mapped to their SQL Server equivalents
        this.registerColumnType(Types.DATE, "date");
        this.registerColumnType(Types.TIME, "time");
        this.registerColumnType(Types.TIMESTAMP, "datetime2");
        // Registered without parentheses, so HQL current_timestamp is rendered as written.
        this.registerFunction("current_timestamp", new NoArgSQLFunction("current_timestamp", StandardBasicTypes.TIMESTAMP, false));
        
        // register overridden types
        this.registerColumnType(Types.VARCHAR, "nvarchar(max)");
        // A length takes the smallest registered capacity that fits, and $l becomes that length,
        // so 300 gives nvarchar(300); lengths over 4000 get nvarchar(max), up to 8000 too, where
        // the parent registered varchar($l).
        this.registerColumnType(Types.VARCHAR, 8000, "nvarchar(max)");
        this.registerColumnType(Types.VARCHAR, 255, "nvarchar($l)");
        this.registerColumnType(Types.VARCHAR, 500, "nvarchar($l)");
        this.registerColumnType(Types.VARCHAR, 4000, "nvarchar($l)");
        this.registerColumnType(Types.CHAR, "nchar(1)");
        this.registerColumnType(Types.CLOB, "nvarchar(max)");
    }
}
