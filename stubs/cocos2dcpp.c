/* Stand-in for the game's native library (the cocos2d-x engine and the game's C++ code):
   each callback logs its event through android.util.Log under the tag "cocos2dcpp". */
#include <jni.h>

static void say(JNIEnv *env, const char *event) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, event));
}

#define EVENT(name) JNIEXPORT void JNICALL Java_com_lorsarix_appodeal_mlAppodeal_##name(JNIEnv *env, jclass c, jboolean ok) { \
    say(env, ok ? #name " true" : #name " false"); }

EVENT(nativeFinishedVideo)
EVENT(nativeOnRewardedVideoLoaded)
EVENT(nativeOnInterstitialLoaded)
EVENT(nativeStartVideo)

JNIEXPORT void JNICALL Java_com_lorsarix_appodeal_mlAppodeal_nativeNoOffersVideo(JNIEnv *env, jclass c) {
    say(env, "nativeNoOffersVideo");
}
