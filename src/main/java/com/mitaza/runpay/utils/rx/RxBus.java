/*
 * Process-wide event bus: each register call makes a new PublishSubject filed under a tag, and
 * post pushes one object to every subject currently filed under that tag. Tags are matched by the
 * map's equals and hashCode, so the String constants below act as shared channel names. A
 * subscriber must register before a post to see it, since a PublishSubject replays nothing. It
 * must also unregister with the very Observable it was given.
 */
package com.mitaza.runpay.utils.rx;

import androidx.annotation.NonNull;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxBus {

    public static final String SHARE_SUCCESS = "SHARE_SUCCESS";
    public static final String PAY_SUCCESS = "PAY_SUCCESS";
    public static final String PAY_CANCEL = "PAY_CANCEL";
    public static final String OPENID_GET = "OPENID_GET";
    public static final String MAIN_TAB_INDEX = "MAIN_TAB_INDEX";

    public static final String AMAPLOCATION_STEP = "AMAPLOCATION_STEP";
    public static final String AMAPLOCATION_GPS = "AMAPLOCATION_GPS";
    public static final String AMAPLOCATION_MAPLOCATION = "AMAPLOCATION_MAPLOCATION";
    public static final String ORDER_REFRESH = "ORDER_REFRESH";
    public static final String COMMENT_SUCCESS = "COMMENT_SUCCESS";

    private static RxBus instance;
    /**
     * Maps each tag to its live subjects; a tag's entry is removed when its last subject is
     * unregistered.
     */
    private ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    /**
     * Lazily creates the single instance, synchronized on the class so concurrent first calls
     * cannot build two.
     */
    public static synchronized RxBus get() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    private RxBus() {

    }


    // 注册
    public synchronized <T> Observable<T> register(@NonNull Object tag) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (null == subjectList) {
            subjectList = new CopyOnWriteArrayList<>();
            subjectMapper.put(tag, subjectList);
        }
        // A fresh subject per call, so registering the same tag twice gives two independent
        // streams, and each receives every later post.
        PublishSubject<T> subject = PublishSubject.create();
        subjectList.add(subject);
        return subject;
    }

    // 取消注册
    public synchronized void unregister(@NonNull Object tag, @NonNull Observable observable) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (null != subjects) {
            // Removal matches by equals on the subject, so an Observable derived through operators
            // such as map will not match and the subject stays registered.
            subjects.remove(observable);
            if (isEmpty(subjects)) {
                subjectMapper.remove(tag);
            }
        }

    }

    // 发送
    public void post(@NonNull Object tag, @NonNull Object content) {
        // Not synchronized: the concurrent map and copy-on-write list let it iterate a snapshot
        // while register or unregister run. onNext is called on the posting thread, and with no
        // subjects for the tag the content is dropped.
        List<Subject> subjectList = subjectMapper.get(tag);
        if (!isEmpty(subjectList)) {
            for (Subject subject : subjectList) {
                subject.onNext(content);
            }
        }
    }

    private static boolean isEmpty(Collection<Subject> collection) {
        return null == collection || collection.isEmpty();
    }


}
