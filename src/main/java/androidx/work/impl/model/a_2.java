/*
 * Static helpers that split a WorkGenerationalId into its work spec id and generation and pass
 * both to SystemIdInfoDao, either to look up the stored SystemIdInfo or to remove it.
 */
package androidx.work.impl.model;

public abstract class a_2 {
    public static final SystemIdInfo a(SystemIdInfoDao systemIdInfoDao, WorkGenerationalId generationalId) {
        return systemIdInfoDao.getSystemIdInfo(generationalId.getWorkSpecId(), generationalId.getGeneration());
    }
    
    public static final void b(SystemIdInfoDao systemIdInfoDao, WorkGenerationalId generationalId) {
        systemIdInfoDao.removeSystemIdInfo(generationalId.getWorkSpecId(), generationalId.getGeneration());
    }
    
    /**
     * c and d only delegate to a and b, with identical results.
     */
    public static final SystemIdInfo c(SystemIdInfoDao systemIdInfoDao, WorkGenerationalId generationalId) {
        return a(systemIdInfoDao, generationalId);
    }
    
    public static final void d(SystemIdInfoDao systemIdInfoDao, WorkGenerationalId generationalId) {
        b(systemIdInfoDao, generationalId);
    }
}
