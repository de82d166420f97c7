/*
 * Chooses the Unicode SQL Server dialect for a connection from its JDBC metadata, and returns null
 * for any other database.
 */
package com.raltarel.qp.dialect;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import org.hibernate.dialect.Dialect;
import org.hibernate.exception.JDBCConnectionException;
import org.hibernate.service.jdbc.dialect.spi.DialectResolver;

public class UnicodeSQLServer2008DialectResolver implements DialectResolver {

    public Dialect resolveDialect(DatabaseMetaData metaData) throws JDBCConnectionException {
        String databaseName;
        try {
            databaseName = metaData.getDatabaseProductName();
        } catch (SQLException ex) {
            System.out.println("Unable to get database metadata to fetch DB name, error: "+ex.getMessage());
            // A metadata failure is printed and answered with null instead of being rethrown.
            return null;
        }
        // Only the product-name prefix is tested, so any SQL Server version gets this dialect.
        if (databaseName != null && databaseName.startsWith("Microsoft SQL Server")) {
            return new UnicodeSQLServer2008Dialect();
        }
        return null;
    }

}
