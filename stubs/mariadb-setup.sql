-- Stand-in for the MySQL servers of the database demos, applied by stubs/run to MariaDB:
-- root@localhost with the empty password the code uses, and the hosted schemas and users
-- (dbhost.example points at this machine). The Insert panel creates the tables and rows.
ALTER USER 'root'@'localhost' IDENTIFIED VIA mysql_native_password USING PASSWORD('') OR unix_socket;
CREATE DATABASE IF NOT EXISTS demouser_d;
CREATE DATABASE IF NOT EXISTS demouser_v;
CREATE USER IF NOT EXISTS 'demouser_d'@'%' IDENTIFIED BY 'DB_PASSWORD_D';
CREATE USER IF NOT EXISTS 'demouser_v'@'%' IDENTIFIED BY 'DB_PASSWORD_V';
GRANT ALL PRIVILEGES ON demouser_d.* TO 'demouser_d'@'%';
GRANT ALL PRIVILEGES ON demouser_v.* TO 'demouser_v'@'%';
