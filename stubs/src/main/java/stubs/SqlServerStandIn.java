// Stands in for a SQL Server connection, since SQL Server cannot run here: a DataSource that hands
// out connections to an embedded database whose metadata names itself "Microsoft SQL Server".
// Every other call goes on to the embedded database.
package stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;

import javax.sql.DataSource;

public final class SqlServerStandIn {

	public static final String PRODUCT_NAME = "Microsoft SQL Server";

	private SqlServerStandIn() {
	}

	/**
	 * A DataSource whose connections go to the embedded database at the given JDBC URL.
	 */
	public static DataSource dataSource(final String url) {
		return proxy(DataSource.class, (proxy, method, args) -> {
			if (method.getName().equals("getConnection")) {
				final Connection connection = DriverManager.getConnection(url);
				return proxy(Connection.class, (p, m, a) -> m.getName().equals("getMetaData")
						? metaData(connection.getMetaData())
						: call(m, connection, a));
			}
			Class<?> type = method.getReturnType();
			return type == int.class ? Integer.valueOf(0) : type == boolean.class ? Boolean.FALSE : null;
		});
	}

	private static DatabaseMetaData metaData(final DatabaseMetaData metaData) {
		return proxy(DatabaseMetaData.class, (p, m, a) -> m.getName().equals("getDatabaseProductName")
				? PRODUCT_NAME
				: call(m, metaData, a));
	}

	private static Object call(Method method, Object target, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(SqlServerStandIn.class.getClassLoader(), new Class<?>[] { type }, handler);
	}
}
