/*
 * An empty interface with no methods; AppKeyDaoImpl implements it.
 */
package app.db.dao;

public interface AppKeyDao {
}
