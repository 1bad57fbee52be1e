/*
 * Stand-in for the game's native engine (C++, not in this repo): only the JNI function behind
 * FlyFighterPure.nativeWiPaySuc. It prints the payID it got on standard error.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_selvinix_afei_FlyFighter_FlyFighterPure_nativeWiPaySuc(JNIEnv *env, jclass cls, jstring payID) {
    const char *id = (*env)->GetStringUTFChars(env, payID, NULL);
    fprintf(stderr, "engine: paid for payID %s\n", id);
    (*env)->ReleaseStringUTFChars(env, payID, id);
}
