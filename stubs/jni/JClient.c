/* Stand-in for the native game library: logs each call it receives through android.util.Log, tag "JClient". */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define LINE 1024

static void logText(JNIEnv *env, jstring text)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "JClient"), text);
}

static void addText(JNIEnv *env, char *line, jstring text)
{
	const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
	size_t n = strlen(line);
	snprintf(line + n, LINE - n, " %s", chars ? chars : "null");
	if (chars)
		(*env)->ReleaseStringUTFChars(env, text, chars);
}

static void addInt(char *line, jint value)
{
	size_t n = strlen(line);
	snprintf(line + n, LINE - n, " %d", (int)value);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_Cocos2dxActivity_nativeLog(JNIEnv *env, jclass cls, jstring msg)
{
	logText(env, msg);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_Cocos2dxActivity_nativeGGOnSignFail(JNIEnv *env, jclass cls)
{
	logText(env, (*env)->NewStringUTF(env, "nativeGGOnSignFail"));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_Cocos2dxActivity_nativeGGOnSignSuccess(JNIEnv *env, jclass cls, jstring playerId)
{
	char line[LINE] = "nativeGGOnSignSuccess";
	addText(env, line, playerId);
	logText(env, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_Cocos2dxHandler_nativePushShopItem(JNIEnv *env, jclass cls, jstring code, jint quantity, jint price)
{
	char line[LINE] = "nativePushShopItem";
	addText(env, line, code);
	addInt(line, quantity);
	addInt(line, price);
	logText(env, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_Cocos2dxHandler_nativeCBBuyItem(JNIEnv *env, jclass cls, jint uid, jstring item)
{
	char line[LINE] = "nativeCBBuyItem";
	addInt(line, uid);
	addText(env, line, item);
	logText(env, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_Cocos2dxHandler_nativePushGiftBoxItem(JNIEnv *env, jclass cls, jint index, jstring item,
		jstring giftCode, jint quantity, jstring from, jstring msg)
{
	char line[LINE] = "nativePushGiftBoxItem";
	addInt(line, index);
	addText(env, line, item);
	addText(env, line, giftCode);
	addInt(line, quantity);
	addText(env, line, from);
	addText(env, line, msg);
	logText(env, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_Cocos2dxHandler_nativeCompletePushGiftBoxItem(JNIEnv *env, jclass cls)
{
	logText(env, (*env)->NewStringUTF(env, "nativeCompletePushGiftBoxItem"));
}
