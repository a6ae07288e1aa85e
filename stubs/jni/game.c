/*
 * Stand-in for the native cocos2d-x game, which is not in this source. It holds only the natives
 * that the Java code calls, and prints what reaches the game on Java's System.err, one line a call.
 * The game's server, which would answer apiSendRequestToGame, is not here either: it answers "".
 */
#include <jni.h>
#include <stdio.h>

static void print_to_java(JNIEnv *env, const char *line)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID errField = (*env)->GetStaticFieldID(env, system, "err", "Ljava/io/PrintStream;");
    jobject err = (*env)->GetStaticObjectField(env, system, errField);
    jclass stream = (*env)->GetObjectClass(env, err);
    jmethodID println = (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, err, println, (*env)->NewStringUTF(env, line));
}

static void print_call(JNIEnv *env, const char *name, jint number, jstring first, jstring second)
{
    const char *a = first ? (*env)->GetStringUTFChars(env, first, NULL) : "";
    const char *b = second ? (*env)->GetStringUTFChars(env, second, NULL) : "";
    int size = snprintf(NULL, 0, "%s %d %s %s", name, (int) number, a, b) + 1;
    char line[size];
    snprintf(line, size, "%s %d %s %s", name, (int) number, a, b);
    if (first) (*env)->ReleaseStringUTFChars(env, first, a);
    if (second) (*env)->ReleaseStringUTFChars(env, second, b);
    print_to_java(env, line);
}

JNIEXPORT void JNICALL Java_com_cyverex_gameapi_GameAPI_apiResponseToGame(JNIEnv *env, jclass cls, jint actionType, jstring dataJSON)
{
    print_call(env, "apiResponseToGame", actionType, dataJSON, NULL);
}

JNIEXPORT jstring JNICALL Java_com_cyverex_gameapi_GameAPI_apiSendRequestToGame(JNIEnv *env, jclass cls, jint actionType, jstring url, jstring dataJSON)
{
    print_call(env, "apiSendRequestToGame", actionType, url, dataJSON);
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_garlanix_redfire_Login_nativeReloadGame(JNIEnv *env, jclass cls, jstring userId, jint gameId)
{
    print_call(env, "nativeReloadGame", gameId, userId, NULL);
}
