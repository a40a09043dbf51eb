/*
 * Wraps a greenDAO entity DAO with an insert that logs the outcome and returns false only when
 * dao.insert returns -1; any other returned row id counts as success.
 */
package unnamed;

import android.util.Log;

import org.greenrobot.greendao.AbstractDao;

public class InsertDao<T> {

    public DaoSession session;

    public Class<T> entityClass;
    public AbstractDao<T, Long> dao;


    public InsertDao( Class<T> entityClass, AbstractDao<T, Long> dao) {
        session = DatabaseHolder.getInstance().getDaoSession();
        this.entityClass = entityClass;
        this.dao = dao;
    }

    public  boolean insert(T entity) {
        long result;
        result = dao.insert(entity);
        Log.i("a", "insert Meizi :" + (result==-1 ? false : true) + "-->" + entity.toString());
        return (result==-1 ? false : true);
    }

}
