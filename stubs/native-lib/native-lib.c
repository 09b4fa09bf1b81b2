/*
 * Stand-in for the app's hidden native library "native-lib" (built by the Maven build with gcc).
 * Nothing of the real library is decoded or guessed: the form keys are this stand-in's own names
 * (each function's own name), keycombine() and key() are its own characters, and MainString() is
 * the Base64 of the stand-in backend's base URL, read from the LOTTO_BACKEND setting.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define KEY(cls, name) \
    JNIEXPORT jstring JNICALL Java_com_priraren_vltotto_act_##cls##_##name(JNIEnv *env, jobject self) \
    { return (*env)->NewStringUTF(env, #name); }

KEY(LoginActivity, SigninId)
KEY(LoginActivity, SigninPw)
KEY(LoginActivity, UsrImei)
KEY(LoginActivity, Alter)
KEY(LoginActivity, Rev)
KEY(RegisterActivity, Pwd)
KEY(RegisterActivity, Ref)
KEY(RegisterActivity, Uemail)
KEY(RegisterActivity, UIMEI)
KEY(RegisterActivity, Fnm)
KEY(RegisterActivity, Uid)
KEY(RegisterActivity, Rev)

static const char TOKEN[] = "standin-token";

JNIEXPORT jstring JNICALL Java_com_priraren_vltotto_act_LoginActivity_ValuToken(JNIEnv *env, jobject self)
{ return (*env)->NewStringUTF(env, TOKEN); }

JNIEXPORT jstring JNICALL Java_com_priraren_vltotto_act_RegisterActivity_ValuToken(JNIEnv *env, jobject self)
{ return (*env)->NewStringUTF(env, TOKEN); }

JNIEXPORT jstring JNICALL Java_com_priraren_vltotto_act_LoginActivity_keycombine(JNIEnv *env, jobject self)
{ return (*env)->NewStringUTF(env, "k7Qm2Xv9"); }

JNIEXPORT jstring JNICALL Java_com_priraren_vltotto_act_LoginActivity_key(JNIEnv *env, jobject self)
{ return (*env)->NewStringUTF(env, "Dv4Ln8Rw"); }

JNIEXPORT jstring JNICALL Java_com_priraren_vltotto_act_ChecksUpdates_MainString(JNIEnv *env, jobject self)
{
    static const char abc[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    const char *url = getenv("LOTTO_BACKEND");
    if (url == NULL) url = "";
    size_t n = strlen(url), o = 0;
    char *out = malloc(4 * ((n + 2) / 3) + 1);
    for (size_t i = 0; i < n; i += 3) {
        unsigned v = (unsigned char) url[i] << 16;
        if (i + 1 < n) v |= (unsigned char) url[i + 1] << 8;
        if (i + 2 < n) v |= (unsigned char) url[i + 2];
        out[o++] = abc[v >> 18 & 63];
        out[o++] = abc[v >> 12 & 63];
        out[o++] = i + 1 < n ? abc[v >> 6 & 63] : '=';
        out[o++] = i + 2 < n ? abc[v & 63] : '=';
    }
    out[o] = 0;
    jstring s = (*env)->NewStringUTF(env, out);
    free(out);
    return s;
}
