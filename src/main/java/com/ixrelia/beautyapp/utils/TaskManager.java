/*
 * Runs delayed Runnables on a dedicated HandlerThread and keeps a keyed map of the ones still
 * pending, guarded by a read-write lock. postTask schedules the task and, at the same uptime with
 * the task as token, a cleanup callback that drops the map entry if it still points to that task.
 * removeTask cancels by key, and post and cancel use the runnable's hashCode as the key. shutdown
 * removes pending callbacks, clears the map and quits the looper, after which posted tasks no
 * longer run.
 */
package com.ixrelia.beautyapp.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class TaskManager {

  private final Handler handler;

  private final Map<Integer, Runnable> pendingTasks;

  private final ReentrantReadWriteLock lock;

  private final Looper looper;

  public TaskManager(final String name) {

    HandlerThread handlerThread = new HandlerThread(name, 3);
    handlerThread.start();

    looper = handlerThread.getLooper();
    handler = new Handler(looper);
    pendingTasks = new LinkedHashMap<Integer, Runnable>();
    lock = new ReentrantReadWriteLock();
  }

  public Runnable removeTask(final int key) {

    lock.writeLock().lock();

    try {

      // An entry is dropped after its task has run, or by removeTask and shutdown.
      Runnable runnable = pendingTasks.remove(key);
      if (runnable != null) {

        // removeCallbacks drops the task itself; removeCallbacksAndMessages with the task as token
        // also drops the cleanup callback posted with that token in postTask.
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(runnable);
        return runnable;
      }

    } finally {

      lock.writeLock().unlock();
    }

    return null;
  }

  public List<Runnable> getTasks() {

    lock.readLock().lock();

    try {

      return new ArrayList<Runnable>(pendingTasks.values());

    } finally {

      lock.readLock().unlock();
    }
  }

  public void postTask(final int key, final Runnable runnable, final long delay) {

    lock.writeLock().lock();

    try {

      final long uptime = SystemClock.uptimeMillis() + delay;
      handler.postAtTime(runnable, uptime);
      handler.postAtTime(new Runnable() {
        @Override
        public void run() {
          lock.writeLock().lock();
          try {
            // The identity check keeps a newer entry when the same key has since been reposted
            // with a different runnable.
            if (pendingTasks.get(key) == runnable) {
              pendingTasks.remove(key);
            }
          } finally {
            lock.writeLock().unlock();
          }
        }
      }, runnable, uptime);
      // The entry is added while the write lock is still held, so the cleanup callback, which
      // needs the same lock, cannot run before the entry exists, even with a zero delay.
      pendingTasks.put(key, runnable);

    } finally {

      lock.writeLock().unlock();
    }
  }

  public void cancel(final Runnable runnable) {

    // Only finds tasks posted through post with an object of the same hash code, because that is
    // the key post uses.
    int key = runnable.hashCode();
    removeTask(key);
  }

  public void post(final Runnable runnable, final long delay) {

    int key = runnable.hashCode();
    postTask(key, runnable, delay);
  }

  public void shutdown() {

    // Works on a copy from getTasks so callbacks are removed outside the lock; cleanup callbacks
    // tagged with these tasks stay queued until looper.quit below discards them.
    List<Runnable> runnables = getTasks();
    for (Runnable runnable : runnables) {
      handler.removeCallbacks(runnable);
    }

    runnables.clear();

    lock.writeLock().lock();

    try {

      pendingTasks.clear();

    } finally {

      lock.writeLock().unlock();
    }

    looper.quit();
  }

}
