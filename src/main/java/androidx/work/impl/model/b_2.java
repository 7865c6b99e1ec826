/*
 * Inserts one WorkTag per tag in the set, each paired with the same str; an empty set inserts
 * nothing.
 */
package androidx.work.impl.model;

import java.util.Set;

public abstract class b_2 {
    public static final void a(WorkTagDao workTagDao, String str, Set set) {
        for(String workTag : (Set<String>) set){
            workTagDao.insert(new WorkTag(workTag, str));
        }
    }
    
    public static final void b(WorkTagDao workTagDao, String str, Set set) {
        a(workTagDao, str, set);
    }
}
