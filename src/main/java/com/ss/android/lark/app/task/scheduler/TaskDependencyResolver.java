/*
 * Keeps the dependency graph of launch tasks, keyed by task class, and hands tasks out once all
 * their prerequisites are done. addTaskWithDependencies records forward edges (prerequisite to
 * dependents) and reverse edges (dependent to its remaining prerequisites), placing every task
 * behind the anchor task. markTaskDone removes a finished class from its dependents' sets and
 * moves any dependent left with none into readyTasks, which takeReadyTasks then hands out by type.
 * Every public method is synchronized on the instance, so tasks finishing on different threads
 * update the maps one at a time.
 */
package com.ss.android.lark.app.task.scheduler;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.launch.task.ILaunchTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaskDependencyResolver {
    public static ChangeQuickRedirect patchRedirect;
    // 任务和依赖它的任务关系(一对多)
    private Map<Class<?>, Set<Class<?>>> dependentsByTask;
    // task和任务依赖关系(一对多)
    private Map<Class<?>, Set<Class<?>>> dependenciesByTask;
    // 是否执行完成
    private Map<Class<?>, Object> finishedTasks;
    // 尚未执行完成的任务
    private Map<Class<? extends ILaunchTask>, ILaunchTask> pendingTasksByClass;
    // 准备执行的任务
    private List<ILaunchTask> readyTasks;

    static {
        Covode.recordClassIndex(63336);
    }

    /**
     * Shared placeholder value for finishedTasks, which is used only for its keys.
     */
    private static final Object LOCK = new Object();
    // 所有任务的起始锚点
    private StartAnchorTask anchorTask;

    public TaskDependencyResolver() {
        anchorTask = new StartAnchorTask();
        dependentsByTask = new HashMap<>();
        dependenciesByTask = new HashMap<>();
        finishedTasks = new HashMap<>();
        pendingTasksByClass = new HashMap<>();
        // Registered as pending like any task; having no prerequisites, it is the root that every
        // added task hangs from.
        pendingTasksByClass.put(anchorTask.getClass(), anchorTask);
        readyTasks = new ArrayList<>();
    }

    public synchronized List<Class<? extends ILaunchTask>> getSyncTaskClasses() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 114749);
        if (proxyResult.isSupported) {
            return (List<Class<? extends ILaunchTask>>) proxyResult.result;
        }
        List<Class<? extends ILaunchTask>> taskClassList = new ArrayList<>();
        // Snapshot taken at call time; finished tasks have already been removed from this map.
        for (Map.Entry<Class<? extends ILaunchTask>, ILaunchTask> entry : pendingTasksByClass.entrySet()) {
            if (!entry.getValue().isAsync()) {
                taskClassList.add(entry.getKey());
            }
        }
        return taskClassList;
    }

    /**
     * 返回即将要执行的任务列表
     */
    public synchronized List<ILaunchTask> takeReadyTasks(TaskConsumeType type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, this, patchRedirect, false, 114752);
        if (proxyResult.isSupported) {
            return (List<ILaunchTask>) proxyResult.result;
        }
        // An empty ready list makes the anchor count as done, releasing every pending task whose
        // only unfinished prerequisite is the anchor. The anchor's forward edges are removed then,
        // but addTaskWithDependencies links later tasks to it again, so a later call with an empty
        // list releases those too.
        if (CollectionUtils.isEmpty(readyTasks)) {
            markTaskDone(anchorTask);
        }
        List<ILaunchTask> tasks = new ArrayList<>();
        Iterator<ILaunchTask> iterator = readyTasks.listIterator();
        while (iterator.hasNext()) {
            ILaunchTask task = iterator.next();
            // 根据type去取得最终的执行任务
            if (type == TaskConsumeType.ALL
                || task.isAsync() && type == TaskConsumeType.ONLY_ASYNC
                || !task.isAsync() && type == TaskConsumeType.ONLY_SYNC) {
                // Removing through the iterator takes the task out of readyTasks so it is never
                // handed out twice; with ONLY_ASYNC, for example, sync tasks stay for a later
                // ONLY_SYNC or ALL call.
                tasks.add(task);
                iterator.remove();
            }
        }
        return tasks;
    }

    /**
     * 移除是当前任务的前置任务
     * 如果子任务列表不为空则将子任务移动到readyTasks里面
     */
    public synchronized void markTaskDone(ILaunchTask task) {
        // Example: C depends on A and B, plus the anchor. Finishing the anchor leaves C waiting on
        // {A, B}, finishing A leaves {B}, and finishing B empties the set and adds C to
        // readyTasks.
        if (!PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 114751).isSupported) {
            // finishedTasks 记录已经执行完的任务Class
            finishedTasks.put(task.getClass(), LOCK);
            // 删除任务和前置任务之间的依赖关系
            Set<Class<?>> dependents = dependentsByTask.remove(task.getClass());
            // 执行后移除job
            pendingTasksByClass.remove(task.getClass());
            // A task that nobody waits on has nothing to release.
            if (CollectionUtils.isEmpty(dependents)) {
                return;
            }
            // 移动子任务到readyTasks里面等待执行.
            for (Class<?> dependent : dependents) {
                Set<Class<?>> dependencies = dependenciesByTask.get(dependent);
                if (!CollectionUtils.isEmpty(dependencies)) {
                    dependencies.remove(task.getClass());
                }

                ILaunchTask dependentTask = pendingTasksByClass.get(dependent);
                // A dependent already removed from the pending map is not queued again.
                if (CollectionUtils.isEmpty(dependencies) && dependentTask != null) {
                    // 表示与当前任务相关的前置任务(dependencies)已经全部执行, 开始执行
                    readyTasks.add(dependentTask);
                }
            }
        }
    }

    public synchronized void addTask(ILaunchTask task) {
        if (!PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 114745).isSupported) {
            addTaskWithDependencies(task, task.getDependencies());
        }
    }

    private void addForwardEdge(Class<?> prerequisite, Class<?> dependent) {
        if (!PatchProxy.proxy(new Object[]{prerequisite, dependent}, this, patchRedirect, false, 114747).isSupported) {
            Set<Class<?>> dependents = dependentsByTask.get(prerequisite);
            if (dependents == null) {
                // LinkedHashSet keeps dependents in the order they were linked, so readyTasks
                // receives them in that order.
                dependents = new LinkedHashSet<>();
                dependentsByTask.put(prerequisite, dependents);
            }
            dependents.add(dependent);
        }
    }

    private void addReverseEdge(Class<?> dependent, Class<?> prerequisite) {
        if (!PatchProxy.proxy(new Object[]{dependent, prerequisite}, this, patchRedirect, false, 114748).isSupported) {
            Set<Class<?>> dependencies = dependenciesByTask.get(dependent);
            if (dependencies == null) {
                // Only membership and emptiness of this set matter, so no order is kept.
                dependencies = new HashSet<>();
                dependenciesByTask.put(dependent, dependencies);
            }
            dependencies.add(prerequisite);
        }
    }

    /**
     * 将指定的任务提交给调度器，加入待执行任务队列
     *
     * @param task,待执行的任务
     * @param dependencies,如果该任务的依赖list不为空，调度器将在依赖的task被执行完成后执行该task
     */
    public synchronized void addTaskWithDependencies(ILaunchTask task, List<Class<? extends ILaunchTask>> dependencies) {
        if (!PatchProxy.proxy(new Object[]{task, dependencies}, this, patchRedirect, false, 114750).isSupported) {
            // Keyed by class: adding a second task of the same class replaces the first in the
            // pending map, and the graph treats both as one node.
            pendingTasksByClass.put(task.getClass(), task);
            // Every task depends on the anchor, so none becomes ready before takeReadyTasks meets
            // an empty ready list and marks the anchor done.
            linkDependency(anchorTask.getClass(), task.getClass());
            if (CollectionUtils.isEmpty(dependencies)) {
                return;
            }

            for (Class<? extends ILaunchTask> prerequisite : dependencies) {
                // 任务依赖是否执行完
                if (!finishedTasks.containsKey(prerequisite)) {
                    // Prerequisites already finished are skipped, so a task added late does not
                    // wait on finished work; each unfinished one must be marked done before this
                    // task is released.
                    linkDependency(prerequisite, task.getClass());
                }
            }
        }
    }

    private void linkDependency(Class<?> prerequisite, Class<?> dependent) {
        if (!PatchProxy.proxy(new Object[]{prerequisite, dependent}, this, patchRedirect, false, 114746).isSupported) {
            // prerequisite -> dependent
            addForwardEdge(prerequisite, dependent);
            // dependent -> prerequisite
            addReverseEdge(dependent, prerequisite);
        }
    }
}
