/*
 * Backs AppDataStore with two string-keyed maps: objectMap for directory paths and other plain
 * values, and jsonMap for parsed JSON documents. Reads and writes each wait up to 50 seconds on
 * one shared ReentrantLock and return null on timeout, interruption or any exception, so callers
 * see the same result as for a missing key. clearJson empties the JSON side alone.
 */
package com.dalsalio.zsyybz.data;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public final class MemoryCache {
    /**
     * This is the upper bound, in seconds, that each locked call waits before giving up with null.
     */
    private final int timeoutSeconds = 50;
    private final ReentrantLock lock = new ReentrantLock();
    private HashMap objectMap = new HashMap();
    private HashMap jsonMap = new HashMap();

    
    /**
     * Returns the previous value under id. When the lock is not acquired the new value is not
     * stored and null is returned.
     */
    public final Object putObject(final String id, final Object object) {
        Object result = null;
        try {
            boolean lockAcquired = this.lock.tryLock(timeoutSeconds, TimeUnit.SECONDS);
            if (lockAcquired) {
                result = this.objectMap.put(id, object);
                this.lock.unlock();
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
    
    /**
     * Returns the cached instance itself rather than a copy, which is why AppDataStore readers
     * share one object per file path.
     */
    public final JSONObject getJson(final String id) {
        JSONObject result = null;
        try {
            boolean lockAcquired = this.lock.tryLock(timeoutSeconds, TimeUnit.SECONDS);
            if (lockAcquired) {
                if (this.jsonMap != null) {
                    result = (JSONObject)this.jsonMap.get(id);
                }
                this.lock.unlock();
            } else {
                result = null;
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
    
    public final JSONObject putJson(final String id, final JSONObject jsonObject) {
        JSONObject result = null;
        try {
            boolean lockAcquired = this.lock.tryLock(timeoutSeconds, TimeUnit.SECONDS);
            if (lockAcquired) {
                result = (JSONObject)this.jsonMap.put(id, jsonObject);
                this.lock.unlock();
            } else {
                result = null;
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
    
    /**
     * Empties only jsonMap; objectMap entries such as rootDir and tmpDir remain, so the directory
     * setup need not be repeated.
     */
    public final void clearJson() {
        this.jsonMap.clear();
    }
    
    public final Object getObject(final String id) {
        Object result = null;
        try {
            boolean lockAcquired = this.lock.tryLock(timeoutSeconds, TimeUnit.SECONDS);
            if (lockAcquired) {
                if (this.objectMap.containsKey(id)) {
                    result = this.objectMap.get(id);
                }
                this.lock.unlock();
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
