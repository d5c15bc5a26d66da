/*
 * Holds one contact's name and a growable list of phone numbers. The list is filled in place,
 * since the property itself cannot be reassigned.
 */
package fan.zhq.location.entity

/**
 * 通讯录联系人
 */
class Contact {
    var name: String = ""
    val phones: MutableList<String> = ArrayList()
}
