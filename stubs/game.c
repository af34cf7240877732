/*
 * Stand-in for the native game library (libgame.so), which the real build makes from the game's
 * C++ code. It implements WTCJNIBridge's natives, and each only logs its method and argument
 * through android.util.Log (tag "game").
 */
#include <jni.h>

static void logCall(JNIEnv *env, const char *method, jobject argument) {
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, string, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;");
    jmethodID concat = (*env)->GetMethodID(env, string, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
    jobject text = (*env)->CallStaticObjectMethod(env, string, valueOf, argument);
    jobject message = (*env)->CallObjectMethod(env, (*env)->NewStringUTF(env, method), concat, text);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), message);
}

JNIEXPORT void JNICALL Java_com_norrolix_jni_WTCJNIBridge_initialize(JNIEnv *env, jclass clazz, jobject activity) {
    logCall(env, "initialize ", activity);
}

JNIEXPORT void JNICALL Java_com_norrolix_jni_WTCJNIBridge_openAppByRewardKey(JNIEnv *env, jclass clazz, jstring rewardKey) {
    logCall(env, "openAppByRewardKey ", rewardKey);
}

JNIEXPORT void JNICALL Java_com_norrolix_jni_WTCJNIBridge_setUrlParameters(JNIEnv *env, jclass clazz, jstring json) {
    logCall(env, "setUrlParameters ", json);
}
