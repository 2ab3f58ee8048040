/*
 * Opens a new JDBC connection as root for each call, runs statements or a query on it, and closes
 * it again, so no connection is shared between calls. Any SQLException becomes an AssertionError,
 * which fails the calling test at that point.
 */
package support;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/** Sets up and reads the stand-in MariaDB as root, for the database demos' tests. */
public final class Db {

    private Db() {
    }

    /**
     * Runs the statements in order on one Statement. The first that fails stops the rest, and the
     * statements before it have already run.
     */
    public static void execute(String... statements) {
        try (Connection conn = DriverManager.getConnection("jdbc:mysql://localhost/", "root", "");
             Statement st = conn.createStatement()) {
            for (String sql : statements) {
                st.execute(sql);
            }
        } catch (SQLException e) {
            throw new AssertionError(e);
        }
    }

    /** The rows of the query, each as "column1|column2|...". */
    public static List<String> rows(String query) {
        List<String> rows = new ArrayList<>();
        try (Connection conn = DriverManager.getConnection("jdbc:mysql://localhost/", "root", "");
             Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(query)) {
            while (rs.next()) {
                // Column 1 starts the row, and each later column is joined with a bar, so a row of
                // 'a' and 7 gives "a|7".
                StringBuilder row = new StringBuilder(rs.getString(1));
                for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.append('|').append(rs.getString(i));
                }
                rows.add(row.toString());
            }
        } catch (SQLException e) {
            throw new AssertionError(e);
        }
        return rows;
    }

    /**
     * The IF EXISTS statements that remove the midisounds table from either schema, for execute to
     * run even when the table is already gone.
     */
    public static final String DROP_LOCAL_TABLE = "DROP TABLE IF EXISTS `picture&sound`.`midisounds`";
    public static final String DROP_HOSTED_TABLE = "DROP TABLE IF EXISTS `demouser_d`.`midisounds`";
}
