/*
 * Picks the Unicode SQL Server 2008 dialect for databases whose JDBC product name starts with
 * "Microsoft SQL Server", and returns null for any other name.
 */
package com.raltarel.qp.dialect;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import org.hibernate.dialect.Dialect;
import org.hibernate.exception.JDBCConnectionException;
import org.hibernate.service.jdbc.dialect.spi.DialectResolver;

public class UnicodeSQLServer2008DialectResolver implements DialectResolver {

	@Override
	public Dialect resolveDialect(DatabaseMetaData metaData) throws JDBCConnectionException {
		String name = null;
		try {
			name = metaData.getDatabaseProductName();
		} catch (SQLException e) {
			// The failure is only printed, so name stays null and the method returns null instead
			// of throwing.
			System.out.println("Unable to get database metadata to fetch DB name, error: " + e.getMessage());
		}
		if (name != null && name.startsWith("Microsoft SQL Server")) {
			return new UnicodeSQLServer2008Dialect();
		}
		return null;
	}
}
